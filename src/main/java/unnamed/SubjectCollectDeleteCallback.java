/*
 * After a successful batch delete, removes the deleted positions from the cached subject
 * collection list, sends a removal notice for each deleted subject id, then tells the caller.
 */
package unnamed;

import android.content.Context;

import com.zenravio.snacks.data.bean.Subject;

import java.util.List;

class SubjectCollectDeleteCallback implements ActionCallback {

	final SubjectCollectManager manager;
	final int[] indexes;
	final Context context;
	final List ids;
	final ListCallback callback;

	SubjectCollectDeleteCallback(SubjectCollectManager manager, int[] indexes, Context context,
                                 List ids, ListCallback callback){
		this.manager = manager;
		this.indexes = indexes;
		this.context = context;
		this.ids = ids;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess() {
		List<Subject> subjectList = manager.getCollects();
		if (subjectList != null && subjectList.size() > 0) {
			// Removing from the highest index down keeps earlier positions valid. For ascending
			// indexes [0,2] on [a,b,c], c goes first and then a, leaving [b].
			for (int i = indexes.length - 1; i >= 0; i--) {
			    subjectList.remove(indexes[i]);
			}
			// The caller's callback runs only when a context is present and the cached list was
			// non-empty; a failed request reaches it through onFailure.
			if (context != null) {
				for (Integer subjectId : (List<Integer>) ids) {
					TaobaoNavigator.notifySubjectCollectRemoved(context, subjectId);
				}
				if(callback != null){
					callback.onSuccess();
				}
			}
		}
	}

	@Override
	public void onFailure(String reason) {
		if(callback != null){
			callback.onFailure(reason);
		}
	}

}
