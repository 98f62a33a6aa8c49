/*
 * Typed response callback for the collected subject list; its Subject-array type drives how
 * CachedRequest parses the reply.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.Subject;

class SubjectCollectCallback extends ResponseCallback<Response<EntityArray<Subject>>> {

	final SubjectCollectListSource source;
	
	SubjectCollectCallback(SubjectCollectListSource source){
		this.source = source;
	}

}
