package unnamed;

import android.content.Context;

import com.zenravio.snacks.data.bean.SearchGuide;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryStore
{
    public List<SearchGuide> getSearchHistory()
    {
        List<SearchGuide> localArrayList = new ArrayList<>();
        String str = TaobaoNavigator.getSearchHistory(AppUtil.getContext());
        if (!"No History Search Word".equals(str))
        {
            String[] arrayOfString = str.split(",");
            int i = 0;
            while (i < arrayOfString.length)
            {
                localArrayList.add(new SearchGuide(arrayOfString[i]));
                i++;
            }
        }
        return localArrayList;
    }

    public void saveSearchHistory(Context paramContext, List<SearchGuide> paramList)
    {
        TaobaoNavigator.clearSearchHistory(paramContext);
        if (paramList.size() != 0)
        {
            int i = 0;
            StringBuilder localStringBuilder = new StringBuilder();
            while (i < paramList.size())
            {
                SearchGuide localSearchGuide = paramList.get(i);
                if (!("," + localStringBuilder).contains("," + localSearchGuide.guideWord + ","))
                    localStringBuilder.append(localSearchGuide.guideWord + ",");
                i++;
            }
            TaobaoNavigator.saveSearchHistory(paramContext, localStringBuilder.toString());
        }
    }
}
