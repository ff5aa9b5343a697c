/*
 * Builds and shows a full-screen popup of meal-check advice for a NewTaskTreeActivity.
 * showPopupWindow stores the activity and the suggestion entries, sorts the entries by type, and
 * starts a background thread that saves extra AddTask rows and notifies the activity on the UI
 * thread. It then builds a TaskExplain list, with the diet-check row first and one row per entry
 * of type 1, 2 or 3, and saves that list on a second thread. handlerPopupWindow must run after
 * showPopupWindow because it reads the context, dietName and taskExplainList fields, then inflates
 * and animates one row per explanation. Dismissing the popup by the back key or by tapping the
 * blur view asks the activity to refresh the meal-check task.
 */
package com.pellator.tygj.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.activity.NewTaskTreeActivity;
import com.pellator.tygj.app.App;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.AddTaskDao;
import com.pellator.tygj.db.dao.TaskExplainDao;
import com.pellator.tygj.db.entity.AddTask;
import com.pellator.tygj.db.entity.GTASuggestionEntry;
import com.pellator.tygj.db.entity.TaskExplain;
import com.pellator.tygj.view.BlurringView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class GuardAdviseUtil implements View.OnClickListener{

    /**
     * Meal name picked from dinnerType in showPopupWindow; for any other dinnerType it keeps
     * whatever value it already held.
     */
    private String dietName;
    private NewTaskTreeActivity context;
    private List<GTASuggestionEntry> entryList;
    /**
     * Milliseconds per animation step; the divider line animation uses twice this value.
     */
    private long duration = 400;

    /**
     * Entry point that sets the shared fields, starts the database work and prepares
     * taskExplainList for a later handlerPopupWindow call. dinnerType 0, 1 and 2 select breakfast,
     * lunch and dinner.
     */
    public void showPopupWindow(NewTaskTreeActivity context, List<GTASuggestionEntry> entryList,
			double dietSugar, double sportSugar, String dietOutLimits, int dinnerType) {
		this.context = context;
		this.entryList = entryList;

		switch (dinnerType) {
		case 0:
			dietName = "早餐";
			break;
		case 1:
			dietName = "午餐";
			break;
		case 2:
			dietName = "晚餐";
			break;
		default:
			break;
		}
		// Sorts ascending by type before either list is read, so entries of types 3, 1, 2 become
		// 1, 2, 3 and the rows appear in that order.
		Collections.sort(entryList, itemComparator);
		// Runs on its own thread, concurrently with the explanation list being built below.
		handlerAddTask();
		taskExplainList = getTaskExplainList(dietSugar, sportSugar, dietOutLimits);
		// getTaskExplainList always adds the diet row first, so the list is never empty and
		// saveData always runs.
		if (null != taskExplainList && taskExplainList.size() != 0) {
			saveData();
		}
	}


    /**
     * Creates one AddTask per snack entry (type 3) and one per post-meal glucose entry (type 2),
     * saves each with the current date, and then calls back to the activity.
     */
    private void handlerAddTask() {
         new Thread(new Runnable() {
            @Override
            public void run() {
                if (entryList == null || entryList.size() == 0) {
                    return;
                }
                // Set once any task is saved, so that the activity is notified only when something
                // was actually added.
                boolean tag = false;
                AddTask taskXT, taskJC;
                AddTaskDao addTaskDao = DaoManager.getDao(AddTaskDao.class, App.mApp.getApplicationContext());
                if (null == addTaskDao) {
                    return;
                }
                for (int i = 0; i < entryList.size(); i++) {
                    taskXT = null;
                    taskJC = null;
                    GTASuggestionEntry entry = entryList.get(i);
                    if (null == entry) {
                        continue;
                    }

                    // 3: 加餐
                    if (entry.getType() == 3) {
                        taskJC = new AddTask();
                        // Removes the meal character from the name, so that, for example, the
                        // breakfast name plus the snack suffix gives a breakfast-snack name rather
                        // than repeating the meal word.
                        String replace = dietName.replace("餐", "");
                        taskJC.setTaskName(replace + "加餐");
                    }
                    // 2: 餐后血糖
                    if (entry.getType() == 2) {
                        taskXT = new AddTask();
                        // Appends the after-meal suffix; this produces names such as the
                        // lunch-after name that getBackRes maps to the glucose icon.
                        taskXT.setTaskName(dietName + "后");
                    }
                    if (taskJC != null) {
                        tag = true;
                        taskJC.setMeasureDate(new Date());
                        taskJC.setModiDate(new Date());
                        addTaskDao.saveOrUpdate(taskJC);
                    }
                    if (taskXT != null) {
                        tag = true;
                        taskXT.setMeasureDate(new Date());
                        taskXT.setModiDate(new Date());
                        addTaskDao.saveOrUpdate(taskXT);
                    }
                }
                if (tag){
                    // The DAO work runs on a worker thread, so the activity callback is posted to
                    // the UI thread.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            context.addedTaskListener();
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Saves every TaskExplain in taskExplainList through the TaskExplainDao on a background
     * thread, one saveOrUpdate call per item.
     */
    private void saveData() {
		new Thread(new Runnable(){
			@Override
			public void run() {
				TaskExplainDao taskExplainDao = DaoManager.getDao(TaskExplainDao.class,App.mApp.getApplicationContext());
				for (int i = 0; i < taskExplainList.size(); i++) {
					assert taskExplainDao != null;
					taskExplainDao.saveOrUpdateTaskExplain(taskExplainList.get(i));
				}
			}
		}).start();

    }

    /**
     * Stays null until handlerPopupWindow runs; the back-key handler and onClick check it before
     * dismissing.
     */
    private PopupWindow popupWindow;

    /**
     * Shows the popup over the activity's first content child, blurs that view behind it, and then
     * fills in the rows.
     */
    public void handlerPopupWindow() {
		popupWindow = new PopupWindow();
		// The first child of the activity's content frame serves both as the popup anchor and as
		// the view that BlurringView blurs.
		View parent = ((ViewGroup) context
				.findViewById(android.R.id.content)).getChildAt(0);
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_guardadvise_popuwindow, null);
		BlurringView bv = (BlurringView) contentView.findViewById(R.id.bv);
		popupWindow.setContentView(contentView);
		popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		// Making the window and its content focusable lets the back key reach the key listener
		// below, which dismisses the popup.
		popupWindow.setFocusable(true);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		contentView.setOnKeyListener(new View.OnKeyListener(){
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}});
		parent.setBackgroundColor(Color.WHITE);
		bv.setBlurredView(parent);
		bv.setOnClickListener(this);
		// On dismiss the activity refreshes the meal-check task for the current meal, for example
		// the name built as the lunch name plus the check suffix.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// 刷新把关任务
				context.refreshTask(dietName + "把关");

			}
		});
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
		// Rows are added only after the popup is shown, and they read taskExplainList, which
		// showPopupWindow must already have set.
		handlerChildView();
	}

	/**
	 * Orders entries by ascending integer type.
	 */
	private Comparator<GTASuggestionEntry> itemComparator = new Comparator<GTASuggestionEntry>() {
		@Override
		public int compare(GTASuggestionEntry info1, GTASuggestionEntry info2) {
			return info1.getType() - info2.getType();
		}
	};
	private List<TaskExplain> taskExplainList;

	/**
	 * Returns the diet-check row followed by one row per entry of type 3 (snack), 1 (post-meal
	 * exercise) or 2 (post-meal glucose); entries of any other type are skipped.
	 */
	private List<TaskExplain> getTaskExplainList(double dietSugar, double sportSugar, String dietOutLimits) {

		List<TaskExplain> taskExplainList = new ArrayList<TaskExplain>();
        TaskExplain taskExplain;
        TaskExplain dietExplainBean = getDietExplainBean(dietOutLimits, dietSugar);
        taskExplainList.add(dietExplainBean);
        if (null == entryList || entryList.size() == 0) {
            return taskExplainList;
        }
		for (GTASuggestionEntry entry : entryList) {
			taskExplain = null;
			// Tips join the title and an optional detail with "@", which getChildView later splits
			// into a large title and a small tip.
			String title = entry.getTitle();
			int type = entry.getType();
			String notice = entry.getNotice();
			switch (type) {
			    case 3:
			        taskExplain = new TaskExplain();
			        taskExplain.setTaskShortName("加餐");
			        taskExplain.setCreateDate(new Date());
                    if (!TextUtils.isEmpty(notice)) {
                        // For example, title "A" and notice "B" give "A@B"; with an empty notice
                        // the tip is just "A".
                        taskExplain.setTaskTip(title + "@" + notice);
                    } else {
                        taskExplain.setTaskTip(title);
                    }
			        break;
			    case 1:
			        taskExplain = new TaskExplain();
			        taskExplain.setTaskShortName(dietName + "后运动");
			        taskExplain.setCreateDate(new Date());
			        // A positive predicted value is appended as the detail, for example 6.5 gives
			        // the title followed by "@" and the predicted-glucose text with 6.5. Zero or
			        // negative values leave the title alone.
			        if (sportSugar > 0) {
			            taskExplain.setTaskTip(title + "@血糖预计" + sportSugar);
			        } else {
			            taskExplain.setTaskTip(title);
			        }
			        break;
			    case 2:
			        taskExplain = new TaskExplain();
                    taskExplain.setTaskShortName(dietName + "后");
                    taskExplain.setCreateDate(new Date());
                    if (!TextUtils.isEmpty(notice)) {
                        taskExplain.setTaskTip(title + "@" + notice);
                    } else {
                        taskExplain.setTaskTip(title);
                    }
			        break;
			    default:
			        break;
            }
			if (null != taskExplain) {
			    taskExplainList.add(taskExplain);
            }
		}
        return taskExplainList;
	}

	/**
	 * Builds the meal-check row. Values below 3.0 read as very low, values above 30.0 read as very
	 * high, and anything else is shown as the number itself, so 7.2 becomes "7.2". The prefix
	 * comes from dietOutLimits, and any value other than the three listed, null included, counts
	 * as equal to the recommended amount. A predicted value is appended only when dietSugar is
	 * above 0, so 1.5 still shows as very low.
	 */
	private TaskExplain getDietExplainBean(String dietOutLimits, double dietSugar) {
		TaskExplain explain = new TaskExplain();
		String taskTip;
        String sugarStr;
        if (dietSugar < 3.0) {
            sugarStr = "很低";
        } else if (dietSugar > 30.0) {
            sugarStr = "很高";
        } else {
            sugarStr = dietSugar + "";
        }
		if ("未录量".equals(dietOutLimits)) {
		    if (dietSugar > 0) {
                taskTip = "未录量，预测血糖"+sugarStr;
            } else {
                taskTip = "未录量";
            }
		} else if ("大于推荐量".equals(dietOutLimits)) {
            if (dietSugar > 0) {
                taskTip = "大于推荐量，预测血糖"+sugarStr;
            } else {
                taskTip = "大于推荐量";
            }
		} else if ("小于推荐量".equals(dietOutLimits)) {
            if (dietSugar > 0) {
                taskTip = "小于推荐量，预测血糖"+sugarStr;
            } else {
                taskTip = "小于推荐量";
            }
		} else {
            if (dietSugar > 0) {
                taskTip = "等于推荐量，预测血糖"+sugarStr;
            } else {
                taskTip = "等于推荐量";
            }
		}
        // The check suffix in this short name is what getChildView and getBackRes use to recognise
        // the meal-check row.
        explain.setTaskShortName(dietName + "把关");
        explain.setTaskTip(taskTip);
		explain.setCreateDate(new Date());
		return explain;
	}


	/**
	 * Adds one animated row per explanation to ll_myAddItem, then plays each row's animation set
	 * one after another, so the rows reveal themselves in list order.
	 */
	private void handlerChildView() {
		List<Animator> animatorList2 = new ArrayList<Animator>();
		LinearLayout ll_myAddItem = (LinearLayout) popupWindow.getContentView().findViewById(R.id.ll_myAddItem);
		for (int i = 0; i < taskExplainList.size(); i++) {
			TaskExplain entry = taskExplainList.get(i);
			if (entry == null) {
				continue;
			}
			View childView = getChildView(entry);
			// The last row's divider is hidden before getAnimSet runs, because getAnimSet checks
			// that visibility and leaves the line animation out of the last row.
			if (i == taskExplainList.size() - 1) {
				childView.findViewById(R.id.ll_line).setVisibility(View.GONE);
			}
			ll_myAddItem.addView(childView);
			AnimatorSet animSet = getAnimSet(childView);
			animatorList2.add(animSet);
		}
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playSequentially(animatorList2);
		animatorSet.start();
	}
    /**
     * Picks the diet1 layout for the meal-check row and the diet2 layout otherwise, sets the icon,
     * name and text, and hides the animated parts until their animations start.
     */
    private View getChildView(TaskExplain entry) {
        String taskShortName = entry.getTaskShortName();
        String taskTip = entry.getTaskTip();

        View childView;
        if (taskShortName.contains("把关")) {
            childView = context.getLayoutInflater().inflate(R.layout.layout_item_popupwindow_diet1, null);
        } else {
            childView = context.getLayoutInflater().inflate(R.layout.layout_item_popupwindow_diet2, null);
        }
        View view_taskImg = childView.findViewById(R.id.view_taskImg);

        TextView tv_name = (TextView) childView.findViewById(R.id.tv_taskName);
        TextView tv_bigTitle = (TextView) childView.findViewById(R.id.tv_bigTitle);
        TextView tv_smallTip = (TextView) childView.findViewById(R.id.tv_smallTip);

        int backRes = getBackRes(taskShortName);

        view_taskImg.setBackgroundResource(backRes);
        //餐后运动
        if (taskShortName.contains("运动")) {
            tv_name.setText("餐后运动");
        } else {
            tv_name.setText(taskShortName);
        }

        // "A@B" splits into the title "A" and the tip "B". Without "@" the small tip stays empty
        // and its view is hidden, and any segments after the second are dropped.
        String[] titleSplit = taskTip.split("@");
        String bigTitle = titleSplit[0];
        String smallTip = "";
        if (titleSplit.length >= 2) {
            smallTip = titleSplit[1];
        }
        tv_bigTitle.setText(bigTitle);
        if (TextUtils.isEmpty(smallTip)) {
            tv_smallTip.setVisibility(View.GONE);
        } else {
            tv_smallTip.setText(smallTip);
        }

        View ll_taskImg = childView.findViewById(R.id.ll_taskImg);
        View ll_advise = childView.findViewById(R.id.ll_advise);
        View ll_line = childView.findViewById(R.id.ll_line);
        // These start invisible; the listeners added in getAnimSet make each one visible as its
        // animation begins.
        ll_taskImg.setVisibility(View.INVISIBLE);
        ll_advise.setVisibility(View.INVISIBLE);
        ll_line.setVisibility(View.INVISIBLE);
        return childView;
    }

    /**
     * Maps a short name to an icon: meal-check names, names containing exercise, the snack name
     * and the glucose names each have a drawable, and any other name falls back to the launcher
     * icon.
     */
    private int getBackRes(String name) {
        int imgId = R.mipmap.ic_launcher;
        if ("早餐把关".equals(name) || "午餐把关".equals(name) || "晚餐把关".equals(name)) {
            imgId = R.drawable.task_img1_zsbg;
        } else if (name.contains("运动")) {
            imgId = R.drawable.task_img1_sport;
        } else if ("加餐".equals(name)) {
            imgId = R.drawable.task_img1_jc;
        } else if ("空腹".equals(name) || "早餐后".equals(name) || "午餐后".equals(name) || "晚餐后".equals(name)) {
            imgId = R.drawable.task_img1_xt;
        }
        return imgId;
    }

	/**
	 * Chains three steps for one row: the icon scales in, then the advice panel scales
	 * horizontally and fades in together, and then, if the divider is visible, the divider scales
	 * vertically over twice the duration. Each animator comes from AnimatorUtil.createAnimation
	 * with the given properties, duration and values.
	 */
	private AnimatorSet getAnimSet(View childView) {
		View ll_taskImg = childView.findViewById(R.id.ll_taskImg);
		View ll_advise = childView.findViewById(R.id.ll_advise);
		View ll_line = childView.findViewById(R.id.ll_line);
		ObjectAnimator animation0 = AnimatorUtil.createAnimation(ll_taskImg,"scaleX","scaleY",duration,0f,1f);
		ObjectAnimator animation1 = AnimatorUtil.createAnimation(ll_advise, "scaleX", "", duration, 0, 1f);
		ObjectAnimator animation1A = AnimatorUtil.createAnimation(ll_advise, "alpha", "", duration, 0, 1f);
		// A pivot of 0 makes the horizontal scale grow from the left edge instead of the centre.
		ll_advise.setPivotX(0);
		AnimatorSet middleSet = new AnimatorSet();
		middleSet.playTogether(animation1 , animation1A);
		AnimatorSet animatorSet = new AnimatorSet();
		if (ll_line.getVisibility() != View.GONE) {
            ObjectAnimator animation3 = AnimatorUtil.createAnimation(ll_line, "scaleY", "", 2 * duration, 0, 1f, 1f);
            ll_line.setPivotX(0);
            setAnimListener(animation3, ll_line);
            animatorSet.playSequentially(animation0, middleSet ,animation3);
        } else {
            animatorSet.playSequentially(animation0, middleSet );
        }

		setAnimListener(animation0, ll_taskImg);
		// The alpha animator on the same panel needs no listener, because animation1 starts at the
		// same moment and already makes the panel visible.
		setAnimListener(animation1, ll_advise);
		return animatorSet;
	}
	private void setAnimListener(ObjectAnimator animation, final View view) {
		animation.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}

	/**
	 * Only a tap on the blur view dismisses the popup, which in turn fires the refresh in the
	 * dismiss listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bv:
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			break;
		default:
			break;
		}
	}

}
