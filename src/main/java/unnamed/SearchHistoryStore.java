/*
 * Converts search history between a list of SearchGuide entries and a single comma-separated
 * string kept in app storage.
 */
package unnamed;

import android.content.Context;

import com.zenravio.snacks.data.bean.SearchGuide;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryStore
{
    public List<SearchGuide> getSearchHistory()
    {
        List<SearchGuide> history = new ArrayList<>();
        String str = TaobaoNavigator.getSearchHistory(AppUtil.getContext());
        // That sentinel value means nothing is stored, which yields an empty list.
        if (!"No History Search Word".equals(str))
        {
            // Stored text "a,b," splits into a and b, because split drops trailing empty strings.
            String[] words = str.split(",");
            int i = 0;
            while (i < words.length)
            {
                history.add(new SearchGuide(words[i]));
                i++;
            }
        }
        return history;
    }

    public void saveSearchHistory(Context context, List<SearchGuide> history)
    {
        // Storage is cleared first, so an empty list leaves no history saved.
        TaobaoNavigator.clearSearchHistory(context);
        if (history.size() != 0)
        {
            int i = 0;
            StringBuilder joinedWords = new StringBuilder();
            while (i < history.size())
            {
                SearchGuide guide = history.get(i);
                // Wrapping both sides in commas matches whole words only and skips duplicates:
                // with "ab," already built, "b" is still appended.
                if (!("," + joinedWords).contains("," + guide.guideWord + ","))
                    joinedWords.append(guide.guideWord + ",");
                i++;
            }
            TaobaoNavigator.saveSearchHistory(context, joinedWords.toString());
        }
    }
}
