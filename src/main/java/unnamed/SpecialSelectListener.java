/*
 * Opens the chosen special from the fragment's specials list when a header item is selected.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Special;
import com.zenravio.snacks.view.module.subject.SubjectPageFragment;

public class SpecialSelectListener implements ItemClickCallback {

     final  SubjectPageFragment fragment;

    public SpecialSelectListener(SubjectPageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSpecialSelected(int position){
        // position must index the specials list; 14 is passed to SpecialNavigator unchanged.
        SpecialNavigator.open(fragment.getActivity(),(Special) SubjectPageFragment.getSpecials(fragment).get(position),14);
    }
}
