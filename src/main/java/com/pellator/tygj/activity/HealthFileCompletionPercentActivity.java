/*
 * Plays the completion screen for a health file, then shows six personal advice items. onCreate
 * binds views and calls topViewAnimRun. topViewAnimRun reads the profile from the launching
 * Intent, grows a ring progress bar up to the given percent, and then schedules a second animation
 * phase. When that phase starts, initData computes the advice on a worker thread and hands it to
 * the main-thread handler through the shared tips array. When the phase ends, listAnimRun reveals
 * the six result rows one after another and finally shows the title-bar button.
 */
package com.pellator.tygj.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellator.tygj.R;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.AutoLinearLayout;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.bean.StapleFoodBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.ArchiveItemDao;
import com.pellator.tygj.db.dao.CookBookDao;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.Cookbook;
import com.pellator.tygj.util.AnimatorUtil;
import com.pellator.tygj.util.GetSugarPlanByTable;
import com.pellator.tygj.util.PlanStep;
import com.pellator.tygj.util.StandardManagerUtil;
import com.pellator.tygj.util.StatusBarUtil;
import com.pellator.tygj.utilLogic.standard.AgeUtil;
import com.pellator.tygj.utilLogic.standard.FBGIndicatorStandard;
import com.pellator.tygj.utilLogic.standard.PBGIndicatorStandard;
import com.pellator.tygj.view.MyScrollView;
import com.pellator.tygj.view.RoundProgressBar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The profile fields start as "0" but are overwritten from Intent extras in topViewAnimRun. That
 * method must run before initData, which parses them.
 */
public class HealthFileCompletionPercentActivity extends AutoLayoutActivity {

	/**
	 * Factors that scale the design-pixel constants used below (for example 340, 760 or 360 per
	 * row) to the current screen.
	 */
	private static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();
	private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
	
	private RoundProgressBar roundProgressBar;//百分比环形进度条控件
	private TextView tvRpb;//环形图百分比文本
	private TextView tvRpb0;//环形图布局
	
	/**
	 * The four arrays of six share one index: item i has icon imgvItems[i], row llResultItems[i],
	 * text view tvItemTips[i] and content tips[i].
	 */
	private ImageView[] imgvItems = new ImageView[6];//结果列表项图标
	private AutoLinearLayout[] llResultItems = new AutoLinearLayout[6];//结果列表项布局
	private TextView[] tvItemTips = new TextView[6];//结果列表项建议
	
	private TextView tvResult;//完成度文本提示
	private View vLine;//分隔线
	private RelativeLayout rlList;//结果列表
	private MyScrollView svList;//结果列表布局
	
	private TextView tvRightView;//标题栏右侧按钮
	
	/**
	 * progress counts from 0 up to maxProgress, which becomes the "finishedPercent" extra, one
	 * step per sleep of the background loop.
	 */
	private int progress = 0;//百分比进度条进度值
	private int maxProgress = 10;//分比进度条最大进度值
	/**
	 * Sleep times in milliseconds per progress step: progressSpeed for most steps and
	 * progressSpeed1 for the final slower steps.
	 */
	private int progressSpeed = 30;//进度条进度增加速度
	private int progressSpeed1 = 80;//进度条最后进度增加速度
	/**
	 * Start time in milliseconds for the second animation phase, built up in topViewAnimRun.
	 */
	private long delay = 0;//环形图动画执行延迟
	/**
	 * Filled by the worker thread in initData and read by the handler, which puts tips[i] into
	 * tvItemTips[i].
	 */
	private String[] tips = new String[6];//结果列表项提示内容
	
	private CustArchiveValueOldDao oldDao;
	private ArchiveItemDao itemDao;
	private CookBookDao cbDao;
	
	private String birthday = "0";
	private String sex = "0";
	private String diabetesClass = "0";
	private String height = "0";
	private String weight = "0";
	private String activity = "0";
	private int[] diseases = null;
	
	private int age = 0;//年龄
	/**
	 * Computed in initData and used only to choose the ratio advice in tips[1].
	 */
	private double bmi = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The no-title feature is requested before setContentView, because window features must be
		// set before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_health_file_completion_percent);
		
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 沉静状态栏
		StatusBarUtil.setColor(HealthFileCompletionPercentActivity.this,
				getResources().getColor(R.color.white),0);
		
		// Views must be bound first, because topViewAnimRun animates roundProgressBar, tvRpb and
		// the other fields set here.
		initView();
		//顶部动画运行
		topViewAnimRun();
	}

	/**
	 * Looks up every animated view and resets the ring to 0. The title-bar button is made visible
	 * only at the end of the last list item's animation.
	 */
	private void initView() {
		tvRightView = (TextView) findViewById(R.id.titleBar_rightView);
		
		roundProgressBar = (RoundProgressBar) findViewById(
				R.id.rpb_hf_percent);
	
		tvRpb = (TextView) findViewById(R.id.tv_rgb);	
		tvRpb0 = (TextView) findViewById(R.id.tv_rgb0);	
		
		tvResult = (TextView) findViewById(R.id.tv_result);
		
		vLine = findViewById(R.id.v_line);
		
		svList = (MyScrollView) findViewById(R.id.sv_list);	
		rlList = (RelativeLayout) findViewById(R.id.rl_list);
		
		//结果列表图标
		imgvItems[0] = (ImageView) findViewById(R.id.imgv_list0);
		imgvItems[1] = (ImageView) findViewById(R.id.imgv_list1);
		imgvItems[2] = (ImageView) findViewById(R.id.imgv_list2);
		imgvItems[3] = (ImageView) findViewById(R.id.imgv_list3);
		imgvItems[4] = (ImageView) findViewById(R.id.imgv_list4);
		imgvItems[5] = (ImageView) findViewById(R.id.imgv_list5);
		
		//结果列表展开布局
		llResultItems[0] = (AutoLinearLayout) findViewById(R.id.ll_resule_list0);
		llResultItems[1] = (AutoLinearLayout) findViewById(R.id.ll_resule_list1);
		llResultItems[2] = (AutoLinearLayout) findViewById(R.id.ll_resule_list2);
		llResultItems[3] = (AutoLinearLayout) findViewById(R.id.ll_resule_list3);
		llResultItems[4] = (AutoLinearLayout) findViewById(R.id.ll_resule_list4);
		llResultItems[5] = (AutoLinearLayout) findViewById(R.id.ll_resule_list5);
		
		//结果列表提示内容
		tvItemTips[0] = (TextView) findViewById(R.id.item_tips0);
		tvItemTips[1] = (TextView) findViewById(R.id.item_tips1);
		tvItemTips[2] = (TextView) findViewById(R.id.item_tips2);
		tvItemTips[3] = (TextView) findViewById(R.id.item_tips3);
		tvItemTips[4] = (TextView) findViewById(R.id.item_tips4);
		tvItemTips[5] = (TextView) findViewById(R.id.item_tips5);
		
		// Ring width and text size are design values scaled by HEIGHT_VAR, so they track the
		// screen height.
		roundProgressBar.setRoundWidth(40 * HEIGHT_VAR);
		roundProgressBar.setTextSize(100 * HEIGHT_VAR);
		
		progress = 0;
		roundProgressBar.setProgress(progress);
		
		// Moves on to NewTaskTreeActivity and closes both this screen and the BasisFileActivity
		// instance, so the back key does not return to either.
		tvRightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HealthFileCompletionPercentActivity.this,NewTaskTreeActivity.class);
				startActivity(intent);
				finish();
				BasisFileActivity.instance.finish();
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initData(){
		
		// Runs at the start of the second phase, after topViewAnimRun has read the extras. Height
		// is in centimetres, so BMI = weight / (h*h/10000.0); for example 70 and "175" give 70 /
		// 3.0625 ≈ 22.86.
		age = AgeUtil.getAge(birthday);//年龄
		bmi = Double.parseDouble(weight)/(Integer.parseInt(height)*Integer.parseInt(height)/10000.0);
		oldDao = DaoManager.getDao(CustArchiveValueOldDao.class, this);
		itemDao = DaoManager.getDao(ArchiveItemDao.class, this);
		cbDao = DaoManager.getDao(CookBookDao.class, this);
		
		// Database reads and the tip strings are built off the main thread. The text views are
		// only updated through the handler message.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				try {

					//主食
					List<Cookbook> cookBooks0 = new ArrayList<>();
					List<Cookbook> cookBooks1 = new ArrayList<>();
					
					//馒头
					Cookbook cb0 = cbDao.getCookBookByName("馒头");
					cookBooks0.add(cb0);
					//白米粥
					Cookbook cb1 = cbDao.getCookBookByName("白米粥");
					//包子
					Cookbook cb2 = cbDao.getCookBookByName("素馅包子");
					cookBooks1.add(cb1);
					cookBooks1.add(cb2);
					
					// getTotalKcal is called before either recommendation. The tip text then reads
					// getRecommendW from the same Cookbook objects after these calls.
					StapleFoodBean sfBean = new StapleFoodBean(HealthFileCompletionPercentActivity.this);
					sfBean.getTotalKcal();
					sfBean.setStapleFoods(cookBooks0);
					sfBean.getRecommendWOfNew(0);
					
					sfBean.setStapleFoods(cookBooks1);
					sfBean.getRecommendWOfNew(0);
					
					tips[0] = cb0.getName()+"：约"+cb0.getRecommendW()+"g/顿\n"+cb1.getName()+"(约"
					+cb1.getRecommendW()+"g)+(包子约"+cb2.getRecommendW()+"g)/顿";
					// The stricter meat-to-vegetable ratio of 1:4 is chosen when either flagged
					// diseases entry is 1 or BMI is at least 24. For example, BMI 22.86 with
					// neither flag set gives 3:7.
					if(diseases[2]==1||diseases[13]==1||bmi >= 24)
					{
						tips[1] = "粗细粮比例：1:1\n肉菜比例：1:4";
					}else
					{
						tips[1] = "粗细粮比例：1:1\n肉菜比例：3:7";
					}

					// tips[2] is written only when both glucose standards are available. Otherwise
					// the array slot keeps its previous value.
					FBGIndicatorStandard fb = StandardManagerUtil.getStandard(FBGIndicatorStandard.class);
					PBGIndicatorStandard pd = StandardManagerUtil.getStandard(PBGIndicatorStandard.class);
					if(fb!=null&&pd!=null)
					{
						float[] beforeStandard = fb.getStard_arr();
						float[] afterStandard = pd.getStard_arr();
						tips[2] = "餐前血糖："+beforeStandard[0]+"-"+beforeStandard[1]+"\n"+
								"餐后血糖："+afterStandard[0]+"-"+afterStandard[1];
					}
					
					//血糖监测计划
					Map<String, List<Integer>> sugarPlanMap;
					// Counts the planned tests by summing list sizes over keys that contain the
					// before-meal or after-meal marker. For example, two before-meal keys with
					// lists of sizes 2 and 1 give "餐前血糖3次".
					GetSugarPlanByTable gsp = new GetSugarPlanByTable();
					sugarPlanMap = gsp.getSugarPlan();
					
					int beforeMeal = 0;
					int afterMeal = 0;
					String str = "";
					if (sugarPlanMap == null
							|| sugarPlanMap.size() == 0) {

					}else {
						Set<String> timeSet = sugarPlanMap.keySet();
						if(timeSet.size()==0) {

						} else {
							for (String time: timeSet) {
								if(time.contains("餐前"))
								{
									beforeMeal+=sugarPlanMap.get(time).size();
								}else if(time.contains("餐后"))
								{
									afterMeal+=sugarPlanMap.get(time).size();
								}
							}
						}
					}
					// Lines are added only for non-zero counts. If both counts are zero, or there
					// is no plan, tips[3] falls back to three of each.
					if(beforeMeal!=0)
					{
						str += "餐前血糖"+beforeMeal+"次\n";
					}
					if(afterMeal!=0)
					{
						str += "餐后血糖"+afterMeal+"次";
					}
					if(!TextUtils.isEmpty(str))
					{
						tips[3] = str;						
					}else {
						tips[3] = "3次餐前血糖\n"+"3次餐后血糖";
					}
					
					//运动处方
					String str1 = PlanStep.getWeekStep(HealthFileCompletionPercentActivity.this);
					if(!TextUtils.isEmpty(str1))
					{
						str1 = str1.replace("，", "\n");
						tips[4] = str1;						
					}
					
					//其他
					tips[5] = "血压：1次/天\n"+
							"糖化：1次/3个月\n"+
							"血脂：1次/3个月";
					
					// Message 0 is sent only after every tip has been assigned. A SQLException
					// skips the send, so the text views are left as they were.
					msg.what = 0;
					handler.sendMessage(msg);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}).start();
		
	}
	
	/**
	 * Created on the main thread, so handleMessage runs there and can safely set the text for all
	 * six rows from tips.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				for (int i = 0; i < tvItemTips.length; i++) {
					tvItemTips[i].setText(tips[i]);
				}
				break;

			default:
				break;
			}
		};
	};
	
	/**
	 * 顶部动画运行
	 */
	public void topViewAnimRun() {
		// Every profile value is read here, before the delayed phase that calls initData. A
		// missing "finishedPercent" extra gives 0, so the progress loop never advances.
		Intent intent = getIntent();
		maxProgress = intent.getIntExtra("finishedPercent", 0);
		sex = intent.getStringExtra("sex");
		birthday = intent.getStringExtra("birthday");
		diabetesClass = intent.getStringExtra("diabetesClass");
		height = intent.getStringExtra("height");
		weight = intent.getStringExtra("weight");
		activity = intent.getStringExtra("activity");
		diseases  = intent.getIntArrayExtra("diseases");
		
		//圆环动画
		roundProgressBar.setVisibility(View.VISIBLE);
		// The ring pops from scale 0 past 1.1 back to 1 over 1000 ms. Only after that does the
		// percentage count-up begin.
		ObjectAnimator animator0 = AnimatorUtil.createAnimation(roundProgressBar, "scaleX",
				"scaleY", 1000, 0f, 1.1f, 1f);
		animator0.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The percentage text fade-in is posted to the UI thread, while the loop
						// below keeps running on the worker thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								
								tvRpb.setVisibility(View.VISIBLE);
								AnimatorUtil.createAnimation(tvRpb, "alpha",
										"", 1000, 0f, 1f, -1f).start();
							}
						});
						while (progress < maxProgress) {
							progress += 1;
							roundProgressBar.setProgress(progress);
							try {
								// Steps that reach maxProgress-5 or higher sleep progressSpeed1.
								// For maxProgress 80, steps 75 to 80 sleep 80 ms and the earlier
								// steps sleep 30 ms.
								if(progress >= maxProgress-5)
								{
									Thread.sleep(progressSpeed1);									
								}else {
									Thread.sleep(progressSpeed);				
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}).start();
			}
		});
		animator0.start();
		
		// The second phase waits for the pop plus the count-up. For maxProgress 80 the wait is
		// 1000 + 75*30 + 80*5 = 3650 ms.
		delay += 1000+(maxProgress-5)*progressSpeed+progressSpeed1*5;
		//延迟开始
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				//百分比文本下移
				int cy0 = (int)tvRpb.getY();
				int height = tvRpb.getHeight();
				ObjectAnimator animator1 = AnimatorUtil.createAnimation(tvRpb, "y",
						"", 1000, cy0, cy0+height);
				animator1.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						tvRpb.setVisibility(View.GONE);
						tvRpb0.setVisibility(View.GONE);
					}
				});
				
				//圆环缩放
				ObjectAnimator animator2 = AnimatorUtil.createAnimation(roundProgressBar, "scaleX",
						"scaleY", 500, 1f, 0.7f, -1f);
				// The ring moves from design point (340, 760) to (320, 100) while it shrinks to
				// 0.7, leaving room for the list below.
				float cx = 340 * WIDTH_VAR;
				float cy = 760 * HEIGHT_VAR;
				ObjectAnimator animator3 = AnimatorUtil.createAnimation(roundProgressBar, "x", "", 500,
						cx, 320 * WIDTH_VAR);
				ObjectAnimator animator4 = AnimatorUtil.createAnimation(roundProgressBar, "y", "", 500,
						cy, 100 * HEIGHT_VAR, -1f);
				
				ObjectAnimator animator6 = AnimatorUtil.createAnimation(vLine, 
		        		"scaleX", "", 500, 0f, 1f, -1f);
				// The pivot is set at the left edge, so the divider grows rightward from 0 to full
				// width.
				vLine.setPivotX(0);
				animator6.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						vLine.setVisibility(View.VISIBLE);
					}
				});
				
				AnimatorSet as0 = new AnimatorSet();
				// Order: the text slide (animator1) runs first, then the ring's shrink and move
				// together, then the divider grow.
				as0.play(animator2).with(animator3).with(animator4).after(animator1).before(animator6);
				as0.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animation) {
						// Advice loading starts with this set, so the worker thread can finish
						// while the list animations are still ahead.
						initData();
					}
					@Override
					public void onAnimationEnd(Animator animation) {
						// The result line and the list appear only after the divider has finished
						// growing.
						tvResult.setText("完成度："+maxProgress+"%");
						tvResult.setVisibility(View.VISIBLE);
						
						listAnimRun();
					}
				});
				as0.start();
			}
		}, delay);
		delay += 2200;
		
	}
	
	/**
	 * 列表动画执行运行
	 */
	private void listAnimRun() {
		// Items start 1900 ms apart. Each one takes about 1600 ms (500 pop + 500 delay + 500 move
		// + 100 reveal), so they do not overlap.
		for (int i = 0; i < imgvItems.length; i++) {
			final int position = i;
			//延迟开始
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					listItemAnim(imgvItems[position], llResultItems[position], position);
				}
			}, i*1900);
		}
	}

	/**
	 * 列表项动画
	 */
	private void listItemAnim(final ImageView imgvItem, final AutoLinearLayout llResultItem,
			final int position) {
		
		//图标逐渐堆积压缩动画后平移
		imgvItem.setVisibility(View.VISIBLE);
		// First the icon pops in from scale 0 to 1 over 500 ms. Then it shrinks to half size
		// around the pivot while it moves to its row.
		ObjectAnimator oaItemImgv = AnimatorUtil.createAnimation(imgvItem, "scaleX",
				"scaleY", 500, 0f, 1.1f, 1f);
		AnimatorSet asItemImgvTv = new AnimatorSet();
		asItemImgvTv.play(oaItemImgv);
		
		ObjectAnimator oaItemScale = AnimatorUtil.createAnimation(imgvItem, "scaleX",
				"scaleY", 500, 1f, 0.5f);
		imgvItem.setPivotX(180 * WIDTH_VAR);
		imgvItem.setPivotY(180 * HEIGHT_VAR);
		
		float lx = 380 * WIDTH_VAR;
		float ly = 260 * HEIGHT_VAR;
		// Only the sixth item (position 5) starts lower: 260 + 360 = 620 design units instead of
		// 260.
		if (position > 4) {
			ly += (position - 4)*360*HEIGHT_VAR;
		}
		// The icon lands at x = -35 and y = position*360 + 35. For example, position 2 lands at y
		// = 755.
		ObjectAnimator oaItemX = AnimatorUtil.createAnimation(imgvItem, "x", "", 500,
				lx, -35 * WIDTH_VAR);
		ObjectAnimator oaItemY = AnimatorUtil.createAnimation(imgvItem, "y", "", 500,
				ly, (position*360+35)*HEIGHT_VAR);
		
		// The pivot is set at the left edge, so the item's row expands rightward from 0 to full
		// width in 100 ms, after the icon has arrived.
		ObjectAnimator oaItemTvResult = AnimatorUtil.createAnimation(llResultItem, 
        		"scaleX", "", 100, 0f, 1f);
		llResultItem.setPivotX(0);
		
		AnimatorSet asItemLl = new AnimatorSet();
		asItemLl.play(oaItemX).with(oaItemY).with(oaItemScale).before(oaItemTvResult);
		oaItemScale.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// From the fifth item on, the list container is made taller to fit
				// (position+1)*360 + 54 design units. For example, position 4 gives 1854. The
				// scroll view then scrolls down: 460 units for position 4 and 360 for later items.
				if (imgvItems.length>4&&position>3) {
					//布局改变
					rlList.setLayoutParams(new FrameLayout.LayoutParams((int)(1080*WIDTH_VAR),
							(int) (((position+1)*360+54)*HEIGHT_VAR)));
					
					if (position == 4) {//列表滑动很高距离
						svList.smoothScrollBySlow(0, (int) (460*HEIGHT_VAR), 500);							
					}else {
						svList.smoothScrollBySlow(0, (int) (360*HEIGHT_VAR), 500);
					}
				} 
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				imgvItem.setVisibility(View.VISIBLE);
				llResultItem.setVisibility(View.VISIBLE);
			}
		});
		// The move waits 500 ms after the pop ends before it starts.
		asItemLl.setStartDelay(500);
		
		AnimatorSet asItem = new AnimatorSet();
		asItem.play(asItemImgvTv).before(asItemLl);
		asItem.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Only after the last item: the list scrolls back up, the scroll view bounces from
				// y 534 to 554 and back, and the title-bar button then appears.
				if (position == imgvItems.length-1) {
					// offsetY = (6 - 4)*360 + 100 = 820 design units. It is used first to scroll
					// up and then to scroll down again.
					int offsetY = (int) (((imgvItems.length-4)*360+100)*HEIGHT_VAR);
					svList.smoothScrollBySlowDelay(0, -offsetY, 500, 500);
					ObjectAnimator oaList = AnimatorUtil.createAnimation(svList, "y", "", 100, 
							534*HEIGHT_VAR, 554*HEIGHT_VAR, 534*HEIGHT_VAR);
					oaList.setStartDelay(700);
					oaList.addListener(new AnimatorListenerAdapter(){
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							tvRightView.setVisibility(View.VISIBLE);
						}
					});
					oaList.start();
					// Later scrolls back down by the same offsetY, so the list ends at the bottom
					// it had reached.
					svList.smoothScrollBySlowDelay(0, offsetY, 2000, 1600);
				}
			}
		});
		asItem.start();
	}
	
}
