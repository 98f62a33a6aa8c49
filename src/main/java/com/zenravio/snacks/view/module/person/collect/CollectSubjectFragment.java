/*
 * Shows the user's collected subjects in a list, with an edit mode for picking entries to
 * uncollect and for opening a subject's detail page. createView builds the views, starts the first
 * load and then binds listeners. The parent CollectFragment supplies the shared toggle text view,
 * the delete-operation callback and the scroll-state callback, and this fragment registers under
 * index 1. Data comes from the CollectSubjectManager singleton and goes into a
 * SubjectCollectAdapter. The adapter's editMode, the toggle text and the delete button's
 * visibility are kept in step: toggle reads collect_delete while the button is hidden, and
 * base_cancel while it shows.
 */
package com.zenravio.snacks.view.module.person.collect;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.global.CollectSubjectManager;
import com.zenravio.snacks.model.bean.Subject;
import com.zenravio.snacks.view.base.BaseFragment;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.LoadMoreScrollListener;
import com.zenravio.snacks.view.dialog.LoadingDialog;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.widget.loadingview.LoadingViewHelper;

import java.util.List;

@SuppressLint("InflateParams")
public class CollectSubjectFragment extends BaseFragment {

	ListView subjectListView;
	TextView toggleTextView;
	TextView deleteButton;

	View footerView;
	ProgressBar footerProgressBar;
	TextView footerTextView;
	
	private View rootView;
	CollectSubjectManager subjectManager;
	SubjectCollectAdapter adapter;
	LoadingViewHelper loadingHelper;
	/**
	 * Last list fetched from subjectManager by loadSubjects; onActivityResult edits it in place
	 * and pushes it back into the adapter.
	 */
	List<Subject> subjects;
	
	/**
	 * Runs before refresh() and bindListeners(), which rely on the adapter, footer and toggle view
	 * set here.
	 */
	private void initViews() {
		subjectListView = (ListView)rootView.findViewById(R.id.subject_collect_lv);
		adapter = new SubjectCollectAdapter(getActivity());
		subjectListView.setAdapter(adapter);

		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_footerview, null);
		footerProgressBar = (ProgressBar)footerView.findViewById(R.id.footer_pb);
		footerTextView = (TextView)footerView.findViewById(R.id.footer_text);
		// Passing false makes the footer unselectable, so taps on it do not count as list item
		// clicks.
		subjectListView.addFooterView(footerView,null,false);
		
		// The parent must be a CollectFragment; the shared toggle starts in the "delete" state,
		// which toggleEditMode reads to know the mode.
		toggleTextView = ((CollectFragment)getParentFragment()).getToggleTextView();
		toggleTextView.setText(R.string.collect_delete);
		
		deleteButton = (TextView)rootView.findViewById(R.id.delete_button);
	}
	
	private void openSubjectDetail(int position) {
		// Item taps are ignored while editing; in that mode cover taps go to selection instead.
		if (!adapter.editMode) {
			Bundle b = new Bundle();
			if (subjectManager != null && subjectManager.getSubjects() != null) {
				// The label uses a one-based index, so position 0 gives the suffix 1.
				b.putString("baiduRecordSubject", "专题收藏_" + (position+1));
				b.putInt("subjectid", subjectManager.getSubjects().get(position).id);
				b.putInt("pos", position);
				b.putInt("likeNumber", subjectManager.getSubjects().get(position).likeNumber);
				// Request code 1638 ties the detail page's result back to onActivityResult; "pos"
				// lets that result find the row to update.
				LaunchUtil.startFragmentResult(1638, getActivity(), BaseSwitchActivity.class, H5SubjectDetailFragment.class, b);
			}
		}
	}

	/**
	 * isFirst is passed straight to subjectManager.refresh; refresh() uses true, and loadMore uses
	 * false for later pages.
	 */
	private void loadSubjects(boolean isFirst) {
		subjectManager.refresh(isFirst, new ILoadingListener() {
			@Override
			public void onSuccess() {
				// The callback can arrive after the fragment is detached, so with no activity it
				// touches no views.
				if (getActivity() == null) {
					return;
				}

				subjects = subjectManager.getSubjects();
				adapter.setItems(subjects);
				adapter.notifyDataSetChanged();
				
				if (subjects!= null && subjects.size() > 0) {
					subjectListView.setVisibility(View.VISIBLE);
					// Index 1 is this fragment's tab in the parent, so the shared toggle is
					// changed only while this tab is showing.
					if (((CollectFragment)getParentFragment()).getCurrentIndex() == 1) {
						toggleTextView.setVisibility(View.VISIBLE);
					}
				} else {
					if (((CollectFragment)getParentFragment()).getCurrentIndex() == 1) {
						toggleTextView.setVisibility(View.GONE);
					}
				}
				
				if (loadingHelper != null) {
					// Clearing the helper marks the first load as done; onLoadFailed does nothing
					// once it is null.
					loadingHelper.end();
					loadingHelper = null;
				}
			}

			@Override
			public void onFail(String err) {
				if(getActivity() == null) {
					return;
				}
				onLoadFailed(err);
			}
		});
	}
	
	private void bindListeners() {
		deleteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (getActivity() == null) {
					return;
				}
				
				// The selection holds list positions; with none picked the user gets a reminder
				// toast and no request is sent.
				if (adapter.getSelectedIds().length <=0) {
					RemindControl.showToast(getActivity(), R.string.collect_delete_remind);
					return;
				}
				final LoadingDialog dialog = LoadingDialog.create(getActivity());
				dialog.show();
				
				// Passes adapter positions, not subject ids, to the manager.
				subjectManager.uncollectSubjects(adapter.getSelectedIds(), new ILoadingListener() {
					
					@Override
					public void onSuccess() {
						adapter.clearSelection();
						adapter.notifyDataSetChanged();
						dialog.dismiss();
						// When the adapter reports no items left, the footer, delete button and
						// toggle are hidden and the empty placeholder is shown.
						if(adapter.getCount() == 0) {
							footerView.setVisibility(View.GONE);
							deleteButton.setVisibility(View.GONE);
							toggleTextView.setVisibility(View.GONE);
							ensureLoadingView();
							showEmptyView();
						} else {
							// Toggle text still reads base_cancel here, so this call leaves edit
							// mode and hides the delete button.
							toggleEditMode();
							toggleTextView.setVisibility(View.VISIBLE);
						}
					}
					
					@Override
					public void onFail(String err) {
						if (getActivity() == null) {
							return;
						}
						RemindControl.showToastMessage(getActivity(), err);
						dialog.dismiss();
					}

				});  
				
			}

		});
		
		// The adapter sends checkbox and edit-mode cover taps to onItemSelected, and normal cover
		// taps to onSubjectClick.
		adapter.setSelectListener(this::onItemSelected);
		adapter.setClickListener(this::onSubjectClick);
	
		((CollectFragment) getParentFragment()).setDeleteOperate(1, new CollectFragment.IDeleteOperate() {

			@Override
			public void onOperate(int operate) {
				// The parent calls this for the tab registered as 1; operate 1 flips edit mode.
				if (operate == 1) {
					toggleEditMode();
				}
			}
		});
        
        ((CollectFragment)getParentFragment()).addOnScrollChangeListener(1, new CollectFragment.OnScrollChangeListener() {
            
            @Override
            public void onStateChanged(int state) {
                // On state 1, the toggle text is rebuilt from the delete button: hidden means not
                // editing, so "delete"; shown means "cancel".
                if(state == 1) {
                    String text;
                    if(deleteButton.getVisibility() == View.GONE) {
                        text = getString(R.string.collect_delete);
                    } else {
                        text = getString(R.string.base_cancel);
                    }
                    // "Delete" is shown only if there are items to delete; "cancel" is always
                    // shown so the user can leave edit mode.
                    if(text.equals(getResources().getString(R.string.collect_delete))) {
                        toggleTextView.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        toggleTextView.setVisibility(View.VISIBLE);
                    }
                    
                    toggleTextView.setText(text);
                }
            }
        });
		
		subjectListView.setOnScrollListener(new LoadMoreScrollListener(){

			@Override
			public boolean canLoadMore() {
				// Always true once the adapter exists, because the adapter is built in initViews
				// before this listener is attached.
				return adapter == null ? false : true;
			}

			@Override
			public void firstVisibleItem(int firstVisibleItem) {
			}

			@Override
			public void loadMore(final LoadMoreScrollListener listener) {
				// The next page is asked for only when subjectManager.hasData() is false and the
				// list is not being edited; otherwise the loading state just ends at once.
				if(!subjectManager.hasData() && !adapter.editMode) {
					footerProgressBar.setVisibility(View.VISIBLE);
					footerTextView.setVisibility(View.GONE);
					subjectManager.refresh(false, new ILoadingListener() {
						
						@Override
						public void onSuccess() {
							if(getActivity() == null) {
								return;
							}
							List<Subject> subjects = subjectManager.getSubjects();
							adapter.setItems(subjects);
							adapter.notifyDataSetChanged();
							
							listener.endLoading();
						}
						
						@Override
						public void onFail(String err) {
							if(getActivity() == null) {
								return;
							}
							
							listener.endLoading();
							listener.setHasMore(false);
							footerView.setVisibility(View.VISIBLE);
							footerProgressBar.setVisibility(View.GONE);
							// When the error equals this literal text, the footer shows
							// request_net_error and becomes tappable to retry; any other error
							// shows request_no_more.
							if("没有网络，请检查网络".equals(err)) {
								footerTextView.setText(R.string.request_net_error);
								footerTextView.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// Re-enables paging before loadMore runs again with the
										// same listener.
										listener.setHasMore(true);
										loadMore(listener);
									}
								});
							} else {
								footerTextView.setText(R.string.request_no_more);
							}
						}
					});
				} else {
					// Ends loading even when nothing is fetched, so the scroll listener can fire
					// again.
					listener.endLoading();
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	            // The footer is hidden while editing, which keeps the load-more row out of the
	            // selection view.
	            if(!adapter.editMode) {
	                footerView.setVisibility(View.VISIBLE);
                } else {
                    footerView.setVisibility(View.GONE);
                }

			}
		});
	}
	
	private void onLoadFailed(String err) {
		if (loadingHelper != null) {
			// Acts only while loadingHelper exists, meaning during a first load or refresh. "NO
			// DATA" shows the empty view; any other error shows the no-network view with a retry
			// and hides the footer and toggle.
			if ("NO DATA".equals(err)) {
				showEmptyView();
			} else {
				showNoNetView();
                footerView.setVisibility(View.GONE);
                toggleTextView.setVisibility(View.GONE);

			}
		}
	}

    /**
     * Reads the mode from the toggle's text: "delete" enters edit mode with the slide-in
     * animation, anything else leaves it with the reverse animation.
     */
    final void toggleEditMode() {
		String text = getResources().getString(R.string.collect_delete);
        if (text.equals(toggleTextView.getText().toString())) {
            toggleTextView.setText(R.string.base_cancel);
            deleteButton.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.delete_animation));
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            toggleTextView.setText(text);
            deleteButton.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.delete_animation_reverse));
            deleteButton.setVisibility(View.GONE);
        }
        // The adapter flips its own flag, so both must start in the same state; leaving edit mode
        // also clears its selection.
        adapter.toggleEditMode();
        adapter.notifyDataSetChanged();
    }
	
    /**
     * Toggles the tapped position in the selection, then recolours the delete button for the new
     * count.
     */
    final void onItemSelected(int position) {
        adapter.toggleSelection(position);
        updateDeleteButton();
    }
    
    private void updateDeleteButton() {
        if(adapter.getSelection().size() > 0) {
            // Red when at least one item is picked, gray when none are.
            deleteButton.setBackgroundColor(getActivity().getResources().getColor(R.color.common_red));
        } else {
            deleteButton.setBackgroundColor(getActivity().getResources().getColor(R.color.delete_gray));
        }
    }
    
    /**
     * Hides the list and shows the loading view until the first page arrives; the no-network retry
     * also calls this.
     */
    final void refresh() {
        subjectListView.setVisibility(View.GONE);
        ensureLoadingView();
        if (loadingHelper != null) {
            loadingHelper.start();
        }
        loadSubjects(true);
    }
    
    final void ensureLoadingView() {
        if(loadingHelper == null) {
            // Lazily adds the loading view at child index 0 of the root; loadSubjects and
            // onLoadFailed null it out, so a later call builds a new one.
            loadingHelper = LoadingViewHelper.generateOnParentAtPosition(0, (ViewGroup)rootView, 0);
        }
    }

    private void showNoNetView() {
        // Its retry button runs refresh(), which makes a new helper and reloads from the first
        // page.
        loadingHelper.showNoNetFailView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               refresh();
            }
        });
    }
    
    final void showEmptyView() {
        // The empty placeholder gets no retry action.
        loadingHelper.showCollectEmptyFailView(null);
    }

	
	@Override
	public View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
		return createView(inflater, savedInstanceState);
	}
	
	/**
	 * Order matters: initViews builds the views, refresh uses them to start loading, and
	 * bindListeners then wires the adapter and parent callbacks.
	 */
	public ViewGroup createView(LayoutInflater inflater, Bundle savedInstanceState){
		rootView = inflater.inflate(R.layout.collect_subject, null);
		subjectManager = CollectSubjectManager.getInstance();

		initViews();
		refresh();
		bindListeners();

		return (ViewGroup) rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent Intent) {
		super.onActivityResult(requestCode, resultCode, Intent);
		// Only result code 1092 with data is handled; "isCancel" means the subject was uncollected
		// on the detail page.
		if (resultCode == 1092 && Intent != null) {
			int pos = Intent.getExtras().getInt("pos");
			if (Intent.getExtras().getBoolean("isCancel")) {
				// The bounds check skips removal when the list has already shrunk below the
				// returned position.
				if (pos < subjects.size()) {
					subjects.remove(pos);
					adapter.setItems(subjects);
					adapter.notifyDataSetChanged();
					if (subjects.size() == 0) {
						ensureLoadingView();
						showEmptyView();
					}
				}
			} else {
				int likeNumber = Intent.getExtras().getInt("likeNumber");
				// Not cancelled: only the like count changed, so the row is updated in place.
				subjects.get(pos).likeNumber = likeNumber;
				adapter.setItems(subjects);
				adapter.notifyDataSetChanged();
			}
		}
	}

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onResume bracket page-time statistics under the same page name.
        StatService.onPageEnd(getActivity(), "收藏专题");
    }
    
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "收藏专题");
    }
    
    private void onSubjectClick(int position) {
        openSubjectDetail(position);
    }
}
