/*
 * Forwards a select icon tap for the position bound in getView to the adapter's select listener,
 * doing nothing while none is set.
 */
package unnamed;

import android.view.View;

class SubjectSelectClickListener implements View.OnClickListener
{
    final SubjectAdapter adapter;
    final int position;

    SubjectSelectClickListener(SubjectAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        if (adapter.selectListener != null) {
            adapter.selectListener.onSubjectItemSelect(position);
        }
    }
}
