/*
 * Fetches a URL's body through GetTask and decodes it into a String with StringParser.
 */
package lannotro.task.toolbox;

import lannotro.parser.StringParser;
import lannotro.task.SyncTask;

/**
 * Gets a {@link String} from a url.
 * 
 */
public class GetStringTask extends SyncTask {
    
    private static final String tag = GetStringTask.class.getSimpleName();
    private String url;
    
    public GetStringTask(String url) {
        this.url = url;
    }
    
    @Override
    public Object doInBackground() {
        return fetchString();
    }

    public String fetchString() {
        // A failed fetch yields null, which is handed to the decoder unchanged.
        byte[] bytes = new GetTask(url).fetchBytes();
        return new StringParser().decode(bytes);
    }
}
