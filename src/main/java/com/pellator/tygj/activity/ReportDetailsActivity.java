/*
 * Shows a risk assessment report. A worker thread computes the result from either the submitted
 * factor map or the history map, then posts message 0 to the UI handler. That message fills the
 * title, GIF, level bars, factor grid and pie chart, and may save a history record. Tapping a
 * factor cell posts message 1, which moves an arrow and a tips box over that cell and then draws a
 * dimming highlight mask with holes around the cell, the box and the arrow. While the tips box is
 * shown, scrolling rebuilds the mask. The stored initial arrow box and the lines0/lines1 row
 * counters carry state from one tap to the next, so where the box lands depends on the order of
 * taps.
 */
package com.pellator.tygj.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.pellator.tygj.R;
import com.pellator.tygj.adapter.ItemReportDetailsElementAdapter;
import com.pellator.tygj.app.App;
import com.pellator.tygj.autolayoutfunction.AutoLayoutActivity;
import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.autolayoutfunction.utils.ScreenUtils;
import com.pellator.tygj.bean.RiskAssessBean;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.RiskAssessHistoryDao;
import com.pellator.tygj.db.entity.RiskAssessHistory;
import com.pellator.tygj.util.PhoneUtil;
import com.pellator.tygj.utilLogic.DateUtil;
import com.pellator.tygj.view.JustifyTextView;
import com.pellator.tygj.view.MostHeightGridView;
import com.pellator.tygj.view.MyGifView;
import com.pellator.tygj.view.MyProcessDialog;
import com.pellator.tygj.view.TitleBar;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnLeftPosCallback;
import zhy.com.highlight.shape.BaseLightShape;

/**
 * 风险评估结果报告
 * 1.计算风险评估结果并显示GIF动图报告风险级别 + 风险因素占比 + 风险因素对比
 * 2.显示完风险评估结果后会显示风险因素表格，表格中点击某一风险因素，就可以弹出风险因素警示报告
 *
 */
public class ReportDetailsActivity extends AutoLayoutActivity implements OnChartValueSelectedListener, View.OnClickListener {

	private RelativeLayout mainView;//报告主布局
	private ScrollView svMain;//报告的总滚动条
	private TextView tvDateReportDetails;//报告日期
	private LinearLayout llGroup0;//风险评估结果布局，包括文字和动画布局
	/**
	 * Scale factors from the auto-layout config. The design-unit constants in this class (250,
	 * 690, 110 and others) are multiplied by them to get pixels, e.g. 250 * 0.5 = 125 px when the
	 * factor is 0.5.
	 */
	private static final float WIDTH_VAR = AutoLayoutConifg.getInstance().getWidthVar();
	private static final float HEIGHT_VAR = AutoLayoutConifg.getInstance().getHeightVar();
	/**
	 * 动图风险评估所在的布局
	 */
	private LinearLayout llGroup1;
	/**
	 * 风险因素组成所在的布局
	 */
	private LinearLayout llGroup2;
	/**
	 * 风险评估结果布局，
	 * 包括文字和相应gif动画
	 */
	private LinearLayout llChild0;
	private RelativeLayout rvBody;
	private MyGifView myGifView;
	private TextView tvTitle;
	private ImageView cbExpandReportDetails0;
	private ImageView cbExpandReportDetails1;
	private ImageView cbExpandReportDetails2;
	private TitleBar rdTitle;
	private JustifyTextView tvChild0Tips;
	private ImageView imgvArrows0;
	private LinearLayout llHighLightTips0;
	private LinearLayout llHighLightTips1;
	private JustifyTextView tvHighLightTips0;
	private JustifyTextView tvHighLightTips1;
	private MostHeightGridView gvElements;
	private PieChart pieChart;//风险因素饼图
	private MyProcessDialog dialog;//进度条对话框
	private LinearLayout llChild2;//风险因素的总布局
	private LinearLayout llRdLow;//风险级别低
	private LinearLayout llRdMiddle;//风险级别中
	private LinearLayout llRdHigh;//风险级别高
	private LinearLayout llRdMostHigh;//风险级别非常高
	private RiskAssessBean raBean;//存储风险评估数据
	private TextView tvRdLow;
	private ImageView imgvRdLow;
	private TextView tvRdMiddle;
	private ImageView imgvRdMiddle;
	private TextView tvRdHigh;
	private ImageView imgvRdHigh;
	private TextView tvRdMostHigh;
	private ImageView imgvRdMostHigh;
	/**
	 * Nine slice colours, built in setPieChart in the same index order as percentVal and
	 * tvRdPercent.
	 */
	private int[] percentColors;
	private float[] itemList;
	/**
	 * Factor percentages filled by the worker thread. setPieChart reads indexes 0 to 8, so it
	 * needs at least nine entries.
	 */
	private float[] percentVal = null;
	/**
	 * Risk level from raBean; message 0 handles 0 to 3 to decide which level bars are greyed.
	 */
	private int level = 1;
	/**
	 * One label per pie slice. Its length of nine sets how many percentVal entries setPieChart
	 * reads.
	 */
	private TextView[] tvRdPercent = new TextView[9];
	/**
	 * Assessment kind from the intent, handled as 0 to 7. It picks the title and GIF, and indexes
	 * the names array and the record id in saveHistory.
	 */
	private int type = 0;
	private int saveType = 0;//存储类型
	private int fromWhere = 0;//0--评估结果直接跳转过来 1--历史记录跳转过来
	private Map<String,String> historyMap = new HashMap<String,String>();//历史记录中的风险因素数据
	private Map<String,String> values = new HashMap<String,String>();//存储风险因素数据，同map
	private String tips = "";//患病风险说明
	private List<String> elementsList = new ArrayList<String>();//风险因素，从raBean中得到
	private Map<String,String> harmsMap = new HashMap<String,String>();//风险因素作用说明 从raBean中得到
	/**
	 * Current mask. It is replaced on each setHighLight and is removed either before a rebuild on
	 * scroll or by tapping the mask.
	 */
	private HighLight highLight;
	private LinearLayout llHighLightTips;
	private JustifyTextView tvHighLightTips;
	/**
	 * 存储高亮图片的box，左上右下
	 */
	private int[] paramsArrows = new int[4];
	private ItemReportDetailsElementAdapter elementAdapter;
	/**
	 * Factor data submitted from the assessment page. saveHistory serializes this map to JSON, not
	 * values or historyMap.
	 */
	private Map<String,String> valueMap = new HashMap<String,String>();
	/**
	 * Last tapped grid cell, kept so the scroll listener has a view to rebuild the mask around.
	 */
	private View highLightView = null;
	/**
	 * 记录点击风险因素之前子项的行数，以判断是否需要滚动，进而确定高亮图片和箭头的位置
	 */
	private int lines0 = 1;
	/**
	 * 记录点击风险因素后子项的行数，以判断是否需要滚动，进而确定高亮图片和箭头的位置
	 */
	private int lines1 = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_details);
		dialog = new MyProcessDialog(this);
		// The dialog stays up until the handler processes message 0, which is sent after the
		// worker thread started in initData finishes.
		dialog.show("正在加载数据……");
		initView();
		initData();
	}

	/**
	 * Status bar height in pixels, filled in initView. The highlight shapes subtract it from each
	 * view's on-screen y before drawing into the mask bitmap.
	 */
	private int STATUS_BAR_HEIGHT = 0;

	/**
	 * 初始化所有重要布局控件，添加监听器，放置在页面加载完成立即执行的部分
	 */
	private void initView() {
		STATUS_BAR_HEIGHT = ScreenUtils.getStatusBarHeight(this);
		svMain = (ScrollView) this.findViewById(R.id.sv_report_detail_main);
		tvTitle = (TextView) this.findViewById(R.id.titleText);
		rvBody = (RelativeLayout) this.findViewById(R.id.rv_body);
		llGroup0 = (LinearLayout) this.findViewById(R.id.ll_group0);
		llGroup1 = (LinearLayout) this.findViewById(R.id.ll_group1);
		llGroup2 = (LinearLayout) this.findViewById(R.id.ll_group2);
		llChild0 = (LinearLayout) this.findViewById(R.id.ll_child0);
		myGifView = (MyGifView) this.findViewById(R.id.gif_view);
		llChild2 = (LinearLayout) this.findViewById(R.id.ll_child2);
		mainView = (RelativeLayout) this.findViewById(R.id.main_report_detail);
		tvDateReportDetails = (TextView) this.findViewById(R.id.tv_date_report_details);
		cbExpandReportDetails0 = (ImageView) this.findViewById(R.id.cb_expand_report_details0);//通过ImageView来模拟checkbox
		llRdLow = (LinearLayout) this.findViewById(R.id.ll_rd_low);
		llRdMiddle = (LinearLayout) this.findViewById(R.id.ll_rd_middle);
		llRdHigh = (LinearLayout) this.findViewById(R.id.ll_rd_high);
		llRdMostHigh = (LinearLayout) this.findViewById(R.id.ll_rd_most_high);
		tvRdLow = (TextView) this.findViewById(R.id.tv_rd_low);
		imgvRdLow = (ImageView) this.findViewById(R.id.imgv_rd_low);
		tvRdMiddle = (TextView) this.findViewById(R.id.tv_rd_middle);
		imgvRdMiddle = (ImageView) this.findViewById(R.id.imgv_rd_middle);
		tvRdHigh = (TextView) this.findViewById(R.id.tv_rd_high);
		imgvRdHigh = (ImageView) this.findViewById(R.id.imgv_rd_high);
		tvRdMostHigh = (TextView) this.findViewById(R.id.tv_rd_most_high);
		imgvRdMostHigh = (ImageView) this.findViewById(R.id.imgv_rd_most_high);
		pieChart = (PieChart) this.findViewById(R.id.pie_chart_rd);//饼图
		rdTitle = (TitleBar) this.findViewById(R.id.rd_title);
		tvChild0Tips = (JustifyTextView) this.findViewById(R.id.tv_child0_tips);
		gvElements = (MostHeightGridView) this.findViewById(R.id.gv_rd_elements);
		cbExpandReportDetails1 = (ImageView) this.findViewById(R.id.cb_expand_report_details1);
		cbExpandReportDetails2 = (ImageView) this.findViewById(R.id.cb_expand_report_details2);
		tvRdPercent[0] = (TextView) this.findViewById(R.id.tv_rd_percent0);
		tvRdPercent[1] = (TextView) this.findViewById(R.id.tv_rd_percent1);
		tvRdPercent[2] = (TextView) this.findViewById(R.id.tv_rd_percent2);
		tvRdPercent[3] = (TextView) this.findViewById(R.id.tv_rd_percent3);
		tvRdPercent[4] = (TextView) this.findViewById(R.id.tv_rd_percent4);
		tvRdPercent[5] = (TextView) this.findViewById(R.id.tv_rd_percent5);
		tvRdPercent[6] = (TextView) this.findViewById(R.id.tv_rd_percent6);
		tvRdPercent[7] = (TextView) this.findViewById(R.id.tv_rd_percent7);
		tvRdPercent[8] = (TextView) this.findViewById(R.id.tv_rd_percent8);
		imgvArrows0 = (ImageView) this.findViewById(R.id.imgv_arrows);
		llHighLightTips = (LinearLayout) this.findViewById(R.id.ll_high_light_tips);
		tvHighLightTips = (JustifyTextView) this.findViewById(R.id.tv_high_light_tips);
		llGroup0.setOnClickListener(this);
		llGroup1.setOnClickListener(this);
		llGroup2.setOnClickListener(this);
		//设置报告日期为当前
		String date = DateUtil.format13(new Date());
		tvDateReportDetails.setText(date);
		gvElements.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each tap is handed to the handler as message 1, with the grid position in arg1
				// and the cell view in obj. highLightView is set before sending so the scroll
				// listener also has a target.
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = position;
				msg.obj = view;
				highLightView = view;
				handler.sendMessage(msg);
			}
		});
		svMain.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			@Override
			public void onScrollChange(View v, int scrollX, int scrollY,
									   int oldScrollX, int oldScrollY) {
				// Rebuilds only while the tips box is visible: the old mask is removed and a new
				// one is built, so its holes follow the scrolled views. This also completes a tap
				// in message 1 that scrolled instead of highlighting.
				if (highLightView != null &&
						llHighLightTips.getVisibility() == View.VISIBLE) {
					if (highLight != null) {
						highLight.remove();
					}
					setHighLight(highLightView);
				}
			}
		});
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getIntExtra("type", 0);
			//判断存储类型：0--从评估页面进入，无需存储历史记录；1--点击保存按钮，存储历史记录
			saveType = intent.getIntExtra("saveType", 0);
			//存储跳转来源：0--评估结果页面跳转过来；1--历史记录页面跳转过来，无需存储
			fromWhere = intent.getIntExtra("fromWhere", 0);
			valueMap = (Map<String,String>) intent.getSerializableExtra("valueMap");//用户提交的风险因素数据
			historyMap = (Map<String,String>) intent.getSerializableExtra("historyMap");//历史记录的风险因素数据
		}
		// History entries rebuild the bean from historyMap and all others from valueMap. A null or
		// empty map leaves raBean unset.
		if (fromWhere == 1) {
			if (historyMap != null && historyMap.size() != 0) {
				raBean = new RiskAssessBean(this,historyMap);
			}
		} else {
			if (valueMap != null && valueMap.size() != 0) {
				raBean = new RiskAssessBean(this,valueMap);
			}
		}
		//在子线程中计算评估结果，完成后通知界面刷新
		new Thread(new Runnable() {
			@Override
			public void run() {
				// getDetails(type) runs before every getter below. The results reach the UI thread
				// only through message 0, which is sent after all of them are copied into fields.
				raBean.getDetails(type);
				values = raBean.getValueMap();//风险因素数据
				tips = raBean.getTips();//患病风险提示文字
				elementsList = raBean.getElementsList();//有哪些风险因素
				harmsMap = raBean.getHarmsMap();//风险因素作用
				percentVal = raBean.getItemList();//风险因素对比的百分比
				level = raBean.getLevel();
				Message msg = handler.obtainMessage();
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * The handler is created with the activity, so it handles both messages on the UI thread: 0
	 * once after the worker finishes, and 1 for each grid tap.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					String titleStr = "";
					int gifId = 0;
					// type chooses the title and GIF. A type outside 0 to 7 leaves an empty title
					// and gifId 0.
					switch (type) {
						case 0:
							titleStr = "眼病风险评估";
							gifId = R.drawable.risk_assess0;
							break;
						case 1:
							titleStr = "脑血管病风险评估";
							gifId = R.drawable.risk_assess1;
							break;
						case 2:
							titleStr = "高尿酸风险评估";
							gifId = R.drawable.risk_assess2;
							break;
						case 3:
							titleStr = "冠心病风险评估";
							gifId = R.drawable.risk_assess3;
							break;
						case 4:
							titleStr = "肾病风险评估";
							gifId = R.drawable.risk_assess4;
							break;
						case 5:
							titleStr = "骨质疏松风险评估";
							gifId = R.drawable.risk_assess5;
							break;
						case 6:
							titleStr = "糖尿病风险评估";
							gifId = R.drawable.risk_assess6;
							break;
						case 7:
							titleStr = "糖足风险评估";
							gifId = R.drawable.risk_assess7;
							break;
						default:
							break;
					}
					tvTitle.setText(titleStr);
					tvChild0Tips.setText(tips);
					myGifView.setMovieResource(gifId);
					Drawable bgGrey = getResources().getDrawable(R.drawable.shape_report_details_grey);
					// Each case greys some of the other bars with bgGrey. Level 0 also hides the
					// GIF, level 2 sets the high bar to 690 scaled units tall, and level 3 first
					// shows the most-high row.
					switch (level) {
						case 0:
							myGifView.setVisibility(View.GONE);
							//其余风险级别变灰色
							imgvRdMiddle.setBackground(bgGrey);
							imgvRdHigh.setBackground(bgGrey);
							break;
						case 1://其余风险级别变灰色
							imgvRdLow.setBackground(bgGrey);
							imgvRdHigh.setBackground(bgGrey);
							break;
						case 2:
							imgvRdLow.setBackground(bgGrey);
							imgvRdMiddle.setBackground(bgGrey);
							ViewGroup.LayoutParams params = imgvRdHigh.getLayoutParams();
							params.height = (int) (690 * HEIGHT_VAR);
							imgvRdHigh.setLayoutParams(params);
							break;
						case 3://极高风险，显示最高风险一栏
							llRdMostHigh.setVisibility(View.VISIBLE);
							imgvRdLow.setBackground(bgGrey);
							imgvRdMiddle.setBackground(bgGrey);
							imgvRdHigh.setBackground(bgGrey);
							break;
						default:
							break;
					}
					// Runs after the grey backgrounds are set, so it rounds the backgrounds each
					// bar has at that point, grey ones included.
					setViewRadius();
					elementAdapter = new ItemReportDetailsElementAdapter(ReportDetailsActivity.this,elementsList);
					gvElements.setAdapter(elementAdapter);
					setPieChart();
					//第一次建立高亮图片布局时，我们需要将它在页面中的初始位置存储下来，
					RelativeLayout.LayoutParams arrowsParams = (RelativeLayout.LayoutParams) imgvArrows0.getLayoutParams();
					// Stores the arrow's initial x, y and scaled right/bottom margins. Message 1
					// always positions the arrow from these values, not from where the previous
					// tap left it.
					paramsArrows[0] = (int) imgvArrows0.getX();
					paramsArrows[1] = (int) imgvArrows0.getY();
					paramsArrows[2] = (int) (arrowsParams.rightMargin * WIDTH_VAR);
					paramsArrows[3] = (int) (arrowsParams.bottomMargin * HEIGHT_VAR);
					//仅用户提交数据，从评估页面跳转时才保存数据
					if (saveType == 1 && fromWhere == 0) {
						saveHistory();
					}
					break;
				case 1://点击各个风险因素，都可以弹出红色的警示报告
					// Row bookkeeping assumes four cells per row. Position 5 gives lines1 = 5/4+1
					// = 2 and column 5%4 = 1; if the previous tap was in row 1, lines0 becomes 1.
					lines0 = lines1;
					lines1 = msg.arg1 / 4 + 1;
					//xy表示要向右和向下移动的距离
					int offsetX = (int) ((msg.arg1 % 4) * 250 * HEIGHT_VAR);
					int offsetY = (int) ((lines1 - lines0) * 250 * HEIGHT_VAR);
					// The text is looked up through the tapped factor's name, so position must
					// index elementsList in the same order the adapter shows the cells.
					tvHighLightTips.setText(harmsMap.get(elementsList.get(msg.arg1)));
					tvHighLightTips.invalidate();
					llHighLightTips.invalidate();
					//进行高亮箭头位置和高亮提示框位置的偏移
					RelativeLayout.LayoutParams newArrowParams = new RelativeLayout.LayoutParams(
							(int) (100 * WIDTH_VAR), (int) (66 * HEIGHT_VAR));
					newArrowParams.addRule(RelativeLayout.ALIGN_LEFT,R.id.ll_rd_elements);
					newArrowParams.addRule(RelativeLayout.ABOVE,R.id.ll_rd_elements);
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgvArrows0.getLayoutParams();
					// Measured from the stored initial box, the arrow's top margin grows by
					// (lines1-1) rows and its bottom margin shrinks by the same amount. For row 2
					// that is one 250-unit row; the column shift comes from offsetX.
					int arrowLeft = paramsArrows[0] + offsetX;
					int arrowTop = paramsArrows[1] + (int) (((lines1 - 1) * 250 * HEIGHT_VAR));
					int arrowRight = paramsArrows[2];
					int arrowBottom = paramsArrows[3] - (int) (((lines1 - 1) * 250 * HEIGHT_VAR));
					newArrowParams.setMargins(arrowLeft, arrowTop, arrowRight, arrowBottom);
					imgvArrows0.setLayoutParams(newArrowParams);
					RelativeLayout.LayoutParams tipsParams = new RelativeLayout.LayoutParams(
							(int) (1020 * WIDTH_VAR),RelativeLayout.LayoutParams.WRAP_CONTENT);
					tipsParams.addRule(RelativeLayout.ABOVE,R.id.ll_rd_elements);
					RelativeLayout.LayoutParams paramsLLTips = (RelativeLayout.LayoutParams) llHighLightTips.getLayoutParams();
					// The tips box keeps its current x and shifts its top by offsetY. Its right
					// and bottom margins come from its current params, so where it lands depends
					// on the previous tap.
					int left1 = (int) llHighLightTips.getX();
					int top1 = (int) (llHighLightTips.getY() + offsetY);
					int right1 = paramsLLTips.rightMargin;
					int bottom1 = paramsLLTips.bottomMargin - offsetY;
					tipsParams.setMargins(left1, top1, right1, bottom1);
					llHighLightTips.setLayoutParams(tipsParams);
					llHighLightTips.setVisibility(View.VISIBLE);
					imgvArrows0.setVisibility(View.VISIBLE);
					// If the box's top is under 150 px from the screen top, the page is scrolled
					// to bring it into view, and the scroll listener then builds the mask.
					// Otherwise the mask is built right away.
					int[] location = new int[2];
					llHighLightTips.getLocationOnScreen(location);
					System.out.println("llHighLightTips.top---" + location[1]);
					if (location[1] < 150) {
						svMain.scrollTo(0,llHighLightTips.getTop() - 20);
					} else {
						setHighLight((View) msg.obj);
					}
					break;
				default:
					break;
			}
			// Runs for both messages, so the loading dialog is dismissed after the report fills
			// and again on every tap.
			dialog.dismiss();
		}
	};

	/**
	 * 存储风险评估历史记录
	 */
	private void saveHistory() {
		// The record id is type + 1000, so each assessment kind keeps one row that createOrUpdate
		// replaces; for example, type 3 saves as id 1003. names holds eight entries, indexed by
		// type 0 to 7.
		Gson gson = new Gson();
		String mapStr = gson.toJson(valueMap);
		System.out.println("mapStr-----" + mapStr);
		RiskAssessHistory history = new RiskAssessHistory();
		String[] names = new String[]{"眼病","脑血管病","高尿酸","冠心病","肾病",
				"骨质疏松","糖尿病","糖足"};
		history.setId(type + 1000);
		history.setName(names[type] + "风险评估");
		history.setCustArchiveId(App.getUserId_2());
		history.setModiDate(new Date());
		history.setLevel(level);
		history.setValue(mapStr);
		RiskAssessHistoryDao historyDao = DaoManager.getDao(RiskAssessHistoryDao.class, this);
		try {
			historyDao.queryById(1000L);
			historyDao.createOrUpdate(history);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	private void setPieChart() {
		// Labels are rounded percentages: 12.5 becomes "13%".
		for (int i = 0;i < tvRdPercent.length;i++){
			tvRdPercent[i].setText(String.valueOf(Math.round(percentVal[i])) + "%");
		}
		Resources res = getResources();
		percentColors = new int[]{res.getColor(R.color.report_details_other),res.getColor(R.color.report_details_sex),
				res.getColor(R.color.report_details_age),res.getColor(R.color.report_details_heredity),
				res.getColor(R.color.report_details_disease_age),res.getColor(R.color.report_details_disease),
				res.getColor(R.color.report_details_symptom),res.getColor(R.color.report_details_index),
				res.getColor(R.color.report_details_life)};
		pieChart.setHoleColor(Color.rgb(235, 235, 235));
		pieChart.setHoleRadius(50f);
		pieChart.setDescription("");
		pieChart.setDrawCenterText(true);
		pieChart.setDrawHoleEnabled(false);
		pieChart.setTouchEnabled(false);
		pieChart.setDrawSliceText(false);
		ArrayList<Entry> entries = new ArrayList<Entry>();
		ArrayList<Integer> colors = new ArrayList<Integer>();
		ArrayList<String> xvals = new ArrayList<String>();
		// Entry i uses x-index i and a placeholder label "P"+i. Slice text, values and the legend
		// are all switched off in this method.
		for (int i = 0;i < percentColors.length;i++){
			colors.add(percentColors[i]);
			entries.add(new Entry(percentVal[i],i));
			xvals.add("P" + i);
		}
		PieDataSet dataSet = new PieDataSet(entries,"因素百分比");
		//设置图标突出出来的长度
		dataSet.setSelectionShift(3f);
		dataSet.setColors(colors);
		// This later call, 5f, is the selection shift left in effect.
		dataSet.setSelectionShift(5f);
		dataSet.setDrawValues(false);
		PieData data = new PieData(xvals,dataSet);
		pieChart.setData(data);
		Legend legend = pieChart.getLegend();
		legend.setEnabled(false);
	}

	private void setViewRadius() {
		// Each bar's background must be a GradientDrawable or the cast throws. The corner radius
		// is 40 scaled units, e.g. 20 px when HEIGHT_VAR is 0.5, and each row is invalidated to
		// redraw.
		GradientDrawable gdLow = (GradientDrawable) imgvRdLow.getBackground();
		gdLow.setCornerRadius(HEIGHT_VAR * 40f);
		imgvRdLow.setBackground(gdLow);
		llRdLow.invalidate();
		GradientDrawable gdMiddle = (GradientDrawable) imgvRdMiddle.getBackground();
		gdMiddle.setCornerRadius(HEIGHT_VAR * 40f);
		imgvRdMiddle.setBackground(gdMiddle);
		llRdMiddle.invalidate();
		GradientDrawable gdHigh = (GradientDrawable) imgvRdHigh.getBackground();
		gdHigh.setCornerRadius(HEIGHT_VAR * 40f);
		imgvRdHigh.setBackground(gdHigh);
		llRdHigh.invalidate();
		GradientDrawable gdMostHigh = (GradientDrawable) imgvRdMostHigh.getBackground();
		gdMostHigh.setCornerRadius(HEIGHT_VAR * 40f);
		imgvRdMostHigh.setBackground(gdMostHigh);
		llRdMostHigh.invalidate();
	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
	}

	@Override
	public void onNothingSelected() {

	}

	@Override
	public void onClick(View v) {

	}

	private void setHighLight(View view) {
		// The mask stays until tapped (autoRemove false); a tap removes it and hides the tips box
		// and the arrow. Three shapes are added: a circle on the cell, a rounded box on the tips
		// and a triangle on the arrow.
		highLight = new HighLight(this)
				.autoRemove(false)
				.maskColor(0x7F000000)
				.setClickCallback(new HighLightInterface.OnClickCallback() {
					@Override
					public void onClick() {
						highLight.remove();
						llHighLightTips.setVisibility(View.INVISIBLE);
						imgvArrows0.setVisibility(View.INVISIBLE);
					}
				})
				.addHighLight(view, R.layout.layout_high_light, new OnBottomPosCallback(), new BaseLightShape() {
					@Override
					protected void resetRectF4Shape(RectF rectF, float w, float h) {

					}

					@Override
					protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
						// The circle's radius is 110 scaled units. Its centre is offset by padding
						// plus radius from the cell's top-left corner, with the status bar removed
						// from y. It is drawn only when the cell sits more than 200 scaled units
						// down the screen.
						int margin = (int) (110 * HEIGHT_VAR);
						int padding = (int) (15 * HEIGHT_VAR);
						int[] location = new int[2];
						viewPosInfo.view.getLocationOnScreen(location);
						if (location[1] > 200 * HEIGHT_VAR) {
							int cx = location[0] + padding + margin;
							int cy = location[1] + padding + margin - STATUS_BAR_HEIGHT;
							Canvas canvas = new Canvas(bitmap);
							Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
							paint.setDither(true);
							paint.setAntiAlias(true);
							canvas.drawCircle(cx, cy, margin, paint);
						}
					}
				})
				.addHighLight(llHighLightTips, R.layout.layout_high_light, new OnLeftPosCallback(30), new BaseLightShape() {
					@Override
					protected void resetRectF4Shape(RectF rectF, float w, float h) {

					}

					@Override
					protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
						// The rounded rectangle covers the tips box's on-screen bounds, with its
						// bottom trimmed by 9 dp and a corner radius of 40 scaled units. It uses
						// the same 200-unit screen check.
						int margin = PhoneUtil.dip2px(ReportDetailsActivity.this,9f);
						int left,top,right,bottom;
						int[] location = new int[2];
						viewPosInfo.view.getLocationOnScreen(location);
						left = location[0];
						top = location[1] - STATUS_BAR_HEIGHT;
						right = left + viewPosInfo.view.getWidth();
						bottom = top + viewPosInfo.view.getHeight() - margin;
						int diameter = (int) (40 * HEIGHT_VAR);
						if (location[1] > 200 * HEIGHT_VAR) {
							Canvas canvas = new Canvas(bitmap);
							Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
							paint.setDither(true);
							paint.setAntiAlias(true);
							RectF rectF = new RectF(left, top, right, bottom);
							canvas.drawRoundRect(rectF, diameter, diameter, paint);
						}
					}
				})
				.addHighLight(imgvArrows0, R.layout.layout_high_light, new OnLeftPosCallback(1080) , new BaseLightShape() {
					@Override
					protected void resetRectF4Shape(RectF rectF, float w, float h) {

					}

					@Override
					protected void drawShape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
						// The triangle runs from the arrow's two top corners, raised 9 dp, down to
						// the middle of its bottom edge, so it points downward. It uses the same
						// 200-unit screen check.
						int margin = PhoneUtil.dip2px(ReportDetailsActivity.this,9f);
						int width = viewPosInfo.view.getWidth();
						int height = viewPosInfo.view.getHeight();
						int left,top;
						int[] location = new int[2];
						viewPosInfo.view.getLocationOnScreen(location);
						left = location[0];
						top = location[1] - STATUS_BAR_HEIGHT;
						if (location[1] > 200 * HEIGHT_VAR) {
							Canvas canvas = new Canvas(bitmap);
							Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
							paint.setDither(true);
							paint.setAntiAlias(true);
							Path path = new Path();
							path.moveTo(left,top - margin);
							path.lineTo(left + width,top - margin);
							path.lineTo(width/2 + left,top + height - margin);
							path.close();
							canvas.drawPath(path,paint);
						}
					}
				});
		highLight.show();
		//刷新高亮视图的布局
		highLight.getHightLightView().requestLayout();
	}
}
