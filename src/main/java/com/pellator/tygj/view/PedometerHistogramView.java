/*
 * Draws a day-long step histogram on a canvas, with 24 hourly slots along the x axis and step
 * counts up the y axis. setFitStep stores three period totals and a list of effective step
 * records, then asks for a redraw. onDraw first derives the axis origin and the per-slot and
 * per-tick spacing from the view size, because every later drawing step reads those fields. Light
 * bars for the three period totals come from drawExercise, which reads the latest stored time
 * values through the DAO. Effective records are then spread across hours into the shared
 * stepDetail map, and darker bars for those hours are drawn over them.
 */
package com.pellator.tygj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pellator.tygj.autolayoutfunction.config.AutoLayoutConifg;
import com.pellator.tygj.db.DaoManager;
import com.pellator.tygj.db.dao.CustArchiveValueOldDao;
import com.pellator.tygj.db.entity.CustArchiveValueOld;
import com.pellator.tygj.stepfunction.step.pojo.EffectiveStepData;
import com.pellator.tygj.stepfunction.step.pojo.StepData;
import com.pellator.tygj.util.ToastUtil;
import com.pellator.tygj.utilLogic.DateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PedometerHistogramView extends View {
	/**
	 * Margins are in layout design units; init multiplies them by the AutoLayoutConifg width or
	 * height factor before they become pixel offsets.
	 */
	private float marginLeft = 66;
    private float marginRight = 25;
    private float marginBottom = 86;
    /**
     * Labels are placed every sixth hourly slot, so index i is drawn at slot i*6 (0, 6, 12, 18,
     * 24).
     */
    private String[] Xlabel = {"0","6","12","18","24"};
    /**
     * Step count that reaches the top of the plot; both bar painters scale counts against it, and
     * taller bars are clamped to the top.
     */
    private int max = 10000;
    private int origin_x; //轴原点
    private int origin_y;
    private int origin_x_1; //x轴终点
    private int Xscale; //X坐标轴刻度间距
	private String morning = "0"; //早上步数
    private String noon = "0";
    private String night = "0";
    private List<StepData> list; // 步数表数据
    private int Yscale; //Y坐标轴刻度间距
    /**
     * Five ticks, Yscale apart, evenly divide max, so each tick stands for 2000 steps and the
     * label "2" sits at the 2000-step height.
     */
    private String[] Ylabel =  {"2","4","6","8","10"};
    private int text_size ;
    private Context context;
    /**
     * Maps an hour without leading zeros (for example "9") to the summed step count for that hour,
     * stored as a string; youxiao rebuilds it on every draw.
     */
    private Map<String,String> stepDetail = new HashMap<String, String>();
    /**
     * One bar: date_int is the hourly slot index on the x axis and bu_count is the step count that
     * sets the bar height.
     */
    class BuShu{
    	int date_int; //单位小时 int类型
    	int bu_count; //步数
		public BuShu(int date_int, int bu_count) {
			this.date_int = date_int;
			this.bu_count = bu_count;
		}
    }
    class Body{
    	//年龄、性别、身高、体重、运动强度
		int age;
		int sex;
		int height;
		int weigh;
		int activity;
    }
	/**
	 * Effective step records given by setFitStep; jisuan reads each one's date, end time, step
	 * count and times value.
	 */
	private List<EffectiveStepData> stepDataList;
    
	public PedometerHistogramView(Context context) {
		super(context);
		this.context = context;
		// Text size scales with the height factor, so on a screen with factor 1.5 the labels are
		// drawn at 45 px; the other two constructors use the same formula.
		text_size = (int) (30 * AutoLayoutConifg.getInstance().getHeightVar());
	}
	public PedometerHistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		text_size = (int) (30 * AutoLayoutConifg.getInstance().getHeightVar());
	}
	public PedometerHistogramView(Context context, AttributeSet attrs,int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		text_size = (int) (30 * AutoLayoutConifg.getInstance().getHeightVar());
	}
	/**
	 * 
	 * @param morning  早上步数
	 * @param noon  中午步数
	 * @param night  晚上步数
	 * @param list  有效步数数据
	 */
	public void setFitStep(String morning ,String noon,String night,List<EffectiveStepData> list){
		// The list is stored even when the call makes no change, so it shows at the next redraw
		// triggered by anything else.
		this.stepDataList = list;
		// When all three totals are "0", the earlier totals are kept and no invalidate is
		// requested.
		if( !"0".equals(morning) || !"0".equals(noon) ||  !"0".equals(night)  ){
	    	this.morning = morning;
	    	this.noon = noon;
	    	this.night = night;
			invalidate();
	    }
		
	}
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // init must run first because every drawing step reads origin_x, origin_y and the scales;
        // bars from youxiao are painted last, so they cover the light exercise bars in the same
        // slot.
        init(canvas); //初始化
        drawBase(canvas); //画坐标
        drawExercise(canvas);
        youxiao(canvas);
        
        
    }
    /**
     * 用户布设 最后一条运动配置
     * @param canvas
     */
    private void drawExercise(Canvas canvas) {
    	// Each total must be a decimal integer string, or Integer.parseInt throws
    	// NumberFormatException during onDraw.
    	int morning_int = Integer.parseInt(morning ) ;
    	int noon_int = Integer.parseInt(noon );
    	int night_int = Integer.parseInt(night );
    	String b_h;
    	BuShu b;
    	List<BuShu> b_list = new ArrayList<PedometerHistogramView.BuShu>();
    	CustArchiveValueOld morning_old = null ;
    	CustArchiveValueOld noon_old = null ;
    	CustArchiveValueOld night_old = null ;
    	try {
    		// Each query fetches the latest stored value for one code, one per period; if a query
    		// throws SQLException, the remaining references stay null and their periods use the
    		// default slots.
    		morning_old = DaoManager.getDao(CustArchiveValueOldDao.class, context).queryLatestByCode("AI-00001137");
    		noon_old = DaoManager.getDao(CustArchiveValueOldDao.class, context).queryLatestByCode("AI-00001138");
    		night_old = DaoManager.getDao(CustArchiveValueOldDao.class, context).queryLatestByCode("AI-00001139");
		} catch (SQLException e) {
			e.printStackTrace();
		}
    	// With no stored value, the morning bar goes in slot 9.
    	if(morning_old == null){
    		 b = new BuShu(9, morning_int);
    	}else{
    		b_h = morning_old.getValue() ;
    		// A stored value without ":" cannot be split into hour and minute, so the default slot
    		// is used and that record is deleted; a failed delete is only printed.
    		if (! b_h.contains(":")  ) {
    			b = new BuShu(9, morning_int);
    			try {
					DaoManager.getDao(CustArchiveValueOldDao.class, context).delete(morning_old);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				// The value is read as "hour:minute". The bar moves two slots past the hour when
				// the minutes are 30 or more, otherwise one slot past it. For example, "7:45"
				// gives slot 9 and "7:10" gives slot 8, while hour 23 with 30 or more minutes
				// wraps to slot 1, and hour 24 wraps to slot 2 or 1.
				String[] mor_arr = b_h.split(":");
				if (Integer.parseInt( mor_arr[1] ) >= 30 ) {
					if ( Integer.parseInt( mor_arr[0] ) == 23  ) {
						b = new BuShu(1, morning_int );
					}else if ( Integer.parseInt( mor_arr[0] ) == 24  ) {
						b = new BuShu(2, morning_int );
					}else{
						b = new BuShu(Integer.parseInt( mor_arr[0] ) + 2, morning_int );
					}
				} else {
					if (  Integer.parseInt( mor_arr[0] )  == 24  ) {
						b = new BuShu(1, morning_int );
					}else{
						b = new BuShu(Integer.parseInt( mor_arr[0] ) + 1, morning_int );
					}
				}
			}
    		
    	}
    	BuShu b1;
    	// The noon value follows the same hour:minute rule, with default slot 13.
    	if(noon_old == null){
    		 b1 = new BuShu(13, noon_int);
    	}else{
    		b_h = noon_old.getValue() ;
    		if (!b_h.contains(":")) {
    			b1 = new BuShu(13, noon_int);
    			try {
					DaoManager.getDao(CustArchiveValueOldDao.class, context).delete(noon_old);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				String[] noo_arr = b_h.split(":");
				if (  Integer.parseInt( noo_arr[1] ) >= 30 ) {
					if (  Integer.parseInt( noo_arr[0] ) == 23  ) {
						b1 = new BuShu(1, noon_int);
					}else if( Integer.parseInt( noo_arr[0] ) == 24  ){
						b1 = new BuShu(2, noon_int);
					}else{
						b1 = new BuShu(Integer.parseInt( noo_arr[0] ) + 2, noon_int);
					}
				} else {
					if( Integer.parseInt( noo_arr[0] ) == 24  ){
						b1 = new BuShu(1, noon_int);
					}else{
						b1 = new BuShu(Integer.parseInt( noo_arr[0] ) + 1, noon_int);
					}
				}
			}
    	}
    	BuShu b2;
    	// The night value follows the same hour:minute rule, with default slot 19.
    	if(night_old == null){
    		 b2 = new BuShu(19, night_int);
    	}else{
    		b_h = night_old.getValue() ;
    		if (!b_h.contains(":")) {
    			b2 = new BuShu(19, night_int);
    			try {
					DaoManager.getDao(CustArchiveValueOldDao.class, context).delete(night_old);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				String[] nig_arr = b_h.split(":");
				if ( Integer.parseInt( nig_arr[1] ) >= 30  ) {
					if (  Integer.parseInt( nig_arr[0] ) == 23   ) {
						b2 = new BuShu(1, night_int);
					}else if(  Integer.parseInt( nig_arr[0] ) == 24   ){
						b2 = new BuShu(2, night_int);
					}else{
						b2 = new BuShu(Integer.parseInt( nig_arr[0] ) + 2, night_int);
					}
				} else {
					if (  Integer.parseInt( nig_arr[0] ) == 24   ) {
						b2 = new BuShu(1, night_int);
					}else{
						b2 = new BuShu(Integer.parseInt( nig_arr[0] ) + 1, night_int);
					}
				}
			}
    	}
    	b_list.add(b);
    	b_list.add(b1);
    	b_list.add(b2);
    	//通过最大坐标计算单位坐标
        float occupy_unit = ( (float) origin_y / (float) max );
        Paint p_data = new Paint();
        p_data.setColor(Color.parseColor("#c5edff"));
        p_data.setStyle(Paint.Style.FILL);
        p_data.setAntiAlias(true);
        for (int i = 0; i < b_list.size(); i ++ ){
        	b = b_list.get(i);
        	float b_y = origin_y - b.bu_count * occupy_unit ;
        	// Counts above max would put the top above the view, so the bar is stopped at y = 0.
        	if (b_y <= 0) {
        		b_y = 0;
			}
            // Slot n covers x from origin_x + n*Xscale to one Xscale further, and the bar runs
            // from its top down to the x axis.
            canvas.drawRect(origin_x + b.date_int * Xscale, b_y, origin_x + b.date_int * Xscale+ Xscale, origin_y, p_data);
        }
	}
	/**
     * 有效步数 画柱状图
     * @param canvas
     */
    private void youxiao(Canvas canvas){
    	// Clearing first keeps totals from adding up again on each redraw.
    	stepDetail.clear();
    	if (stepDataList != null && stepDataList.size() > 0) {
	    	for (int i = 0; i < stepDataList.size(); i++) {
	    		jisuan(stepDataList.get(i));
			}
		}
    	List<BuShu> buShuList = new ArrayList<PedometerHistogramView.BuShu>();
    	// HashMap order does not matter, because each bar's position comes from its own hour key.
    	for (Map.Entry<String, String> entry : stepDetail.entrySet()) {
    		String key = entry.getKey();
    		String value = entry.getValue();
    		PedometerHistogramView.BuShu bu = new PedometerHistogramView.BuShu(Integer.parseInt(key), Integer.parseInt(value));
    		buShuList.add(bu);
    	}
    	drawUserData(canvas,buShuList);
	}
	/**
     * 计算某个效步数 在对应时间的分布
     * @param stepData
     */
    private void jisuan(EffectiveStepData stepData){
    	//单位时间内分布步数
		Date d_time = DateUtil.parse11(stepData.getDate() + " " + stepData.getTime());
		Calendar c = new GregorianCalendar();
		c.setTime(d_time);
		// The segment lasts times*2 minutes, so c is moved back to the segment start; for example,
		// times 25 with an end of 10:20 gives a start of 9:30.
		c.add(Calendar.MINUTE, Integer.parseInt(stepData.getTimes()) * -2)  ;
		// Whole days between the record's date and the start's date; a positive value means the
		// segment began on an earlier day.
		long date_l  = (DateUtil.parse(stepData.getDate()).getTime() - DateUtil.parse(DateUtil.format(c.getTime())).getTime() ) / (1000*3600*24);
		if (date_l > 0) {
			// Minutes from midnight of the record's date to the end time; steps counted before
			// midnight are not credited to any hour.
			int minute = (int) (d_time.getTime() - DateUtil.parse(stepData.getDate()).getTime())/ (1000 * 60);
			// Steps per minute with integer division; for example, 1000 steps over times 25 gives
			// 1000/50 = 20.
			int bushu_unit = Integer.parseInt(stepData.getStep())/( Integer.parseInt(stepData.getTimes()) * 2 );
			// Exactly 60 minutes takes the else branch, so the whole hour goes to the end time's
			// hour key.
			if (minute -60 > 0 ) { //判断分钟是否>60
				int hours = minute / 60 ;
				if (hours > 0 ) {
					// Every full hour after midnight gets 60 minutes' worth of steps, keyed "00",
					// "01" and so on.
					for (int i = 0; i < hours ; i++) {
						String hour_s = "" + i;
						if (i < 10) {
							hour_s = "0"+ i;
						}
						setStep(hour_s,"" + bushu_unit*60);
					}
					int residue = minute % 60;
					if ( residue != 0) {
						// The minutes left over past the last full hour are credited to the end
						// time's hour.
						setStep(stepData.getTime().split(":")[0],"" + bushu_unit*residue);
					}
				}
			}else{
				setStep(stepData.getTime().split(":")[0],"" + bushu_unit * minute );
			}
		}else{
			// In this branch the segment starts and ends on the same day.
			int bushu_unit = Integer.parseInt(stepData.getStep())/( Integer.parseInt(stepData.getTimes()) * 2 );
			Calendar c_now = new GregorianCalendar();
			c_now.setTime(d_time);
			int stepCount = 0;
			// If the start and end fall in the same hour, that hour receives the record's full
			// step string as it is.
			if (c_now.get(Calendar.HOUR_OF_DAY) == c.get(Calendar.HOUR_OF_DAY)){
				setStep(stepData.getTime().split(":")[0],stepData.getStep());
			}else{
				// Counts the hour boundaries crossed between the start and the end; for example,
				// 9:30 to 10:20 gives 1.
				int hours_size = c_now.get(Calendar.HOUR_OF_DAY) - c.get(Calendar.HOUR_OF_DAY) ;
				Date pre_d = null;
				for (int i = 1; i <= hours_size; i++) {
					Date standard = DateUtil.parse11(stepData.getDate() + " " + (c.get(Calendar.HOUR_OF_DAY) + i) + ":00" );
					if (pre_d == null) {
						// The first boundary credits only the minutes from the start to the next
						// whole hour to the start hour; for example, 9:30 to 10:00 is 30 minutes,
						// so 600 steps at 20 per minute.
						int minute = (int) (standard.getTime() - c.getTime().getTime()) / (1000 * 60)	;
						stepCount += bushu_unit*minute;
						setStep("" + c.get(Calendar.HOUR_OF_DAY),"" + bushu_unit*minute);
						pre_d = standard;
					}else{
						// Later boundaries are 60 minutes apart, and each full hour is credited to
						// the hour before that boundary.
						int minute = (int) (standard.getTime() - pre_d.getTime()) / (1000 * 60);
						stepCount += bushu_unit*minute;
						setStep("" + (c.get(Calendar.HOUR_OF_DAY) + i -1),"" + bushu_unit*minute);
						pre_d = standard;
					}
				}
				// When the end is past the hour, the end hour gets total minus the steps credited
				// so far, so rounding loss lands there; in the example, 1000 - 600 = 400 go to
				// hour 10. An end exactly on the hour credits nothing more.
				if (c_now.get(Calendar.MINUTE) > 0) {
					setStep("" + c_now.get(Calendar.HOUR_OF_DAY),"" + (Integer.parseInt(stepData.getStep()) - stepCount));
				}
			}
		}
	}
    private void setStep(String hours,String step){
    	// Parsing and reformatting drops leading zeros, so keys like "09" from time strings and
    	// "9" from Calendar hours add into the same entry.
    	hours = "" + Integer.parseInt(hours);
    	String st_int = stepDetail.get(hours);
		if(st_int == null){
			stepDetail.put(hours, step);
		}else{
			// Repeated hours add up, so several records that overlap one hour sum into one bar.
			stepDetail.put(hours, "" + ( Integer.parseInt(st_int) + Integer.parseInt(step) ) );
		}
    }
	private void getBushu() {
		List<StepData> stepList = new ArrayList<>();
		StepData data0 = new StepData();
		data0.setDate("2017-05-17");
		data0.setTime("00:00:00");
		data0.setStep("0");
		StepData data1 = new StepData();
		data1.setDate("2017-05-17");
		data1.setTime("00:00:30");
		data1.setStep("10");
		StepData data2 = new StepData();
		data2.setDate("2017-05-17");
		data2.setTime("00:01:00");
		data2.setStep("110");
		StepData data3 = new StepData();
		data3.setDate("2017-05-17");
		data3.setTime("00:01:30");
		data3.setStep("210");
		StepData data4 = new StepData();
		data4.setDate("2017-05-17");
		data4.setTime("00:02:00");
		data4.setStep("510");
		StepData data5 = new StepData();
		data5.setDate("2017-05-17");
		data5.setTime("00:02:30");
		data5.setStep("600");
		StepData data6 = new StepData();
		data6.setDate("2017-05-17");
		data6.setTime("00:03:00");
		data6.setStep("620");
		StepData data7 = new StepData();
		data7.setDate("2017-05-17");
		data7.setTime("00:03:30");
		data7.setStep("680");
		StepData data8 = new StepData();
		data8.setDate("2017-05-17");
		data8.setTime("00:04:00");
		data8.setStep("700");
		StepData data9 = new StepData();
		data9.setDate("2017-05-17");
		data9.setTime("00:04:30");
		data9.setStep("750");
		StepData data10 = new StepData();
		data10.setDate("2017-05-17");
		data10.setTime("00:05:00");
		data10.setStep("800");
		StepData data11 = new StepData();
		data11.setDate("2017-05-17");
		data11.setTime("00:05:30");
		data11.setStep("870");
		StepData data12 = new StepData();
		data12.setDate("2017-05-17");
		data12.setTime("00:06:00");
		data12.setStep("970");
		StepData data13 = new StepData();
		data13.setDate("2017-05-17");
		data13.setTime("00:06:30");
		data13.setStep("1000");
		StepData data14 = new StepData();
		data14.setDate("2017-05-17");
		data14.setTime("00:07:00");
		data14.setStep("1050");
		StepData data15 = new StepData();
		data15.setDate("2017-05-17");
		data15.setTime("00:07:30");
		data15.setStep("1150");
		StepData data16 = new StepData();
		data16.setDate("2017-05-17");
		data16.setTime("00:08:00");
		data16.setStep("1350");
		StepData data17 = new StepData();
		data17.setDate("2017-05-17");
		data17.setTime("00:08:30");
		data17.setStep("1550");
		StepData data18 = new StepData();
		data18.setDate("2017-05-17");
		data18.setTime("00:09:00");
		data18.setStep("1750");
		StepData data19 = new StepData();
		data19.setDate("2017-05-17");
		data19.setTime("00:09:30");
		data19.setStep("1760");
		StepData data20 = new StepData();
		data20.setDate("2017-05-17");
		data20.setTime("00:10:00");
		data20.setStep("1980");
		StepData data21 = new StepData();
		data21.setDate("2017-05-17");
		data21.setTime("00:10:30");
		data21.setStep("2000");
		StepData data22 = new StepData();
		data22.setDate("2017-05-17");
		data22.setTime("00:11:00");
		data22.setStep("2500");
		stepList.add(data0);
		stepList.add(data1);
		stepList.add(data2);
		stepList.add(data3);
		stepList.add(data4);
		stepList.add(data5);
		stepList.add(data6);
		stepList.add(data7);
		stepList.add(data8);
		stepList.add(data9);
		stepList.add(data10);
		stepList.add(data11);
		stepList.add(data12);
		stepList.add(data13);
		stepList.add(data14);
		stepList.add(data15);
		stepList.add(data16);
		stepList.add(data17);
		stepList.add(data18);
		stepList.add(data19);
		stepList.add(data20);
		stepList.add(data21);
		stepList.add(data22);

		//1.判断相邻两条数据获取间隔时间是否为30
		int start = 0; //当前连续段的起始索引
		List<StepData> list_wz = new ArrayList<>();
		for (int i = 0; i < stepList.size(); i++) {
			if (i != stepList.size() - 1) {
				StepData data = stepList.get(i);
				StepData data_after = stepList.get(i + 1);
				if (judge_30(data.getDate() + " " + data.getTime(), data_after.getDate() + " " + data_after.getTime()) ) {
					//连续上升 不需计算
					if ( Integer.parseInt(data.getStep()) < Integer.parseInt(data_after.getStep()) ) {
						//如果下一条就是最后一条，则结算并集合中添加此条记录
						if ((i + 1) == stepList.size() -1 ) {
							int end = i + 1;
							if (judge_10(stepList.get(start).getDate() + " " + stepList.get(start).getTime(), stepList.get(end).getDate() + " " + stepList.get(end).getTime() )) {
								if (Integer.parseInt(stepList.get(end).getStep())  -  Integer.parseInt(stepList.get(start).getStep()) >= 1000 ) {
									list_wz.add(stepList.get(start));
									list_wz.add(stepList.get(end));
								}
							}
						}
					}else{ //数据有下降则判断 时间是否>10分钟
						int end = i;
						if (judge_10(stepList.get(start).getDate() + " " + stepList.get(start).getTime(), stepList.get(end).getDate() + " " + stepList.get(end).getTime())) {
							if (Integer.parseInt(stepList.get(end).getStep())  -  Integer.parseInt(stepList.get(start).getStep()) >= 1000 ) {
								list_wz.add(stepList.get(start));
								list_wz.add(stepList.get(end));
							}
						}
						start = i + 1;
					}
				}else{ // 获取时间不是连续30s间隔
					int end = i;
					if (judge_10(stepList.get(start).getDate() + " " + stepList.get(start).getTime(), stepList.get(end).getDate() + " " + stepList.get(end).getTime())) {
						if (Integer.parseInt(stepList.get(end).getStep())  -  Integer.parseInt(stepList.get(start).getStep()) >= 1000 ) {
							list_wz.add(stepList.get(start));
							list_wz.add(stepList.get(end));
						}
					}
					start = i + 1;
				}
			}
		}
		if(list_wz != null && list_wz.size() > 0){
			for (int i = 0; i < list_wz.size(); i++) {
				ToastUtil.showToastShort(list_wz.get(i).getDate() + " " + list_wz.get(i).getTime() + "的这段时间的步数为" + list_wz.get(i).getStep() );
			}
		}else{
			ToastUtil.showToastShort("没有有效步数");
		}
	}
	/**
	 * True when the second "date time" string is at least 10 minutes after the first; both strings
	 * must parse with DateUtil.parse7.
	 */
	private boolean judge_10(String time, String time_after) {
		Date date = DateUtil.parse7(time);
		Date date_after = DateUtil.parse7(time_after);
		return (( date_after.getTime() - date.getTime() ) / 1000) >= 10 * 60 ;
	}
	/**
	 * True only when the second string, formatted the same way, is exactly 30 seconds after the
	 * first.
	 */
	private boolean judge_30(String time, String time_after) {
		Date d_time = DateUtil.parse7(time);
		Calendar c = new GregorianCalendar();
		c.setTime(d_time);
		c.add(Calendar.SECOND, 30);
		String c_time_str = DateUtil.format7( c.getTime() );
		return c_time_str.equals(time_after);
	}
	/**
     * 用户数据 柱状图
     * @param canvas
     */
    private void drawUserData(Canvas canvas,List<BuShu> buShuList) {
        //通过最大坐标计算单位坐标
        float occupy_unit = ( (float) origin_y / (float) max );
        // Uses the same slot and height geometry as drawExercise, but in a darker fill.
        Paint p_data = new Paint();
        p_data.setColor(Color.parseColor("#009fdc"));
        p_data.setStyle(Paint.Style.FILL);
        p_data.setAntiAlias(true);
        for (int i = 0; i < buShuList.size(); i ++ ){
        	BuShu b = buShuList.get(i);
        	// Bars are clamped at the top in the same way as the exercise bars.
        	float b_y = origin_y - b.bu_count * occupy_unit ;
        	if (b_y <= 0) {
        		b_y = 0;
			}
            canvas.drawRect(origin_x + b.date_int * Xscale, b_y, origin_x + b.date_int * Xscale+ Xscale, origin_y, p_data);
        }
    }
    /**
     * 画坐标
     * @param canvas
     */
	private void drawBase(Canvas canvas) {
		 Paint p = new Paint();
        p.setColor(Color.parseColor("#c5dedb"));
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);
        p.setStrokeWidth(2);
        // The x axis runs along the baseline to origin_x_1, and the y axis runs from the origin up
        // to the top edge of the view.
        canvas.drawLine(origin_x,origin_y,origin_x_1,origin_y,p); //x
        canvas.drawLine(origin_x,origin_y,origin_x,0,p);//y
        //画刻度
        Paint p_text = new Paint();
        p_text.setStyle(Paint.Style.STROKE);
        p_text.setColor(Color.parseColor("#6e9394")); 
        p_text.setTextSize(text_size);
        p_text.setAntiAlias(true);
        //画x轴坐标文本
        for (int i = 0; i < Xlabel.length; i ++){
        	// The first and last labels are centred on their ticks, while the middle ones start at
        	// the tick, all drawn 35 scaled units below the axis.
        	if (i == 0) {
        		canvas.drawText(Xlabel[i],origin_x - (getStringWidth(Xlabel[i],p_text)/2), origin_y + 35 * AutoLayoutConifg.getInstance().getHeightVar(),p_text);
			}else if(i == (Xlabel.length -1)){
        		canvas.drawText(Xlabel[i],(origin_x +  (Xscale * i * 6)) - (getStringWidth(Xlabel[i],p_text)/2)  , origin_y + 35 * AutoLayoutConifg.getInstance().getHeightVar(),p_text);
			}else{
        		canvas.drawText(Xlabel[i],origin_x + (Xscale * i * 6 ) , origin_y + 35 * AutoLayoutConifg.getInstance().getHeightVar(),p_text);
			}
        }
		//y轴
        Paint p_fit = new Paint();
        p_fit.setColor(Color.parseColor("#c5edff"));
        p_fit.setStyle(Paint.Style.FILL);
        p_fit.setAntiAlias(true);
        Paint.FontMetrics fm = p_text.getFontMetrics();
        // Offset from the vertical centre of the text to its baseline, used so each label sits
        // centred on its tick height.
        float baseLineH = (fm.bottom - fm.top) * .5f - fm.bottom;
		for (int i= 0 ; i < Ylabel.length; i ++){
			int txt_width = getStringWidth(Ylabel[i], p_text);
			// The top tick is at y = 0, so its label is pushed down by a second offset to keep it
			// inside the view.
			if ( i == (Ylabel.length -1) ) {
				 canvas.drawText(Ylabel[i], origin_x -  txt_width - (10 * AutoLayoutConifg.getInstance().getWidthVar()), origin_y -  Yscale * (i+1) + ( 2 * baseLineH ),p_text);
				 
			}else{
				 canvas.drawText(Ylabel[i], origin_x -  txt_width - (10 * AutoLayoutConifg.getInstance().getWidthVar()), origin_y -  Yscale * (i+1) + baseLineH ,p_text);
			}
		}
	}
	
	/**
        * 初始化
        * @param canvas
     */
    private void init(Canvas canvas){
        //定义原点 x 值
        origin_x =  getWidth() - (int) (getWidth() - (AutoLayoutConifg.getInstance().getWidthVar() * marginLeft ));
        // The plot runs from origin_x to the right margin and is split into 24 whole-pixel hourly
        // slots; for example, with width 1080 and factor 1 the axis runs from 66 to 1055, so
        // Xscale = 989/24 = 41.
        origin_x_1  = (int) (getWidth() - (AutoLayoutConifg.getInstance().getWidthVar() * marginRight ));
        //定义原点 y 值
        origin_y = (int) (getHeight() - AutoLayoutConifg.getInstance().getHeightVar() * marginBottom );
        //定义x轴坐标单位间隔  最大为24小时，每小时一个单位
        Xscale = (origin_x_1 - origin_x) / 24 ;
        
        // Integer division splits the plot height into five tick spaces, one per y label.
        Yscale = origin_y /Ylabel.length;

    }
    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used whatever the mode, so wrap_content takes all the space the
        // parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width,height);
    }
    /**
     * 测量文本宽度
     * @param str
     * @param paint
     * @return
     */
    private int getStringWidth(String str, Paint paint) {  
	    // The measured width is cut down to whole pixels.
	    return (int) paint.measureText(str);
	}
     /**
     * 获取字体高度，包括字体本身的间距
     * @param paint
     * @return float
     */
    public float getFontHeight(Paint paint){
    	// Height from ascent to descent, leaving out the top and bottom padding that FontMetrics
    	// also reports.
    	Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent );
    }
    /**
     * 计算年龄
     * @param dateOfBirth
     * @return
     */
    @SuppressWarnings("unused")
	private int getAge(Date dateOfBirth) {   
        int age = 0;   
        Calendar born = Calendar.getInstance();   
        Calendar now = Calendar.getInstance();   
        if(dateOfBirth!= null) {   
            now.setTime(new Date());   
            born.setTime(dateOfBirth);   
            if(born.after(now)) {   
                throw new IllegalArgumentException(
                		"年龄不能超过当前日期");   
            }   
            age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);   
            int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);   
            int bornDayOfYear = born.get(Calendar.DAY_OF_YEAR);   
            System.out.println("nowDayOfYear:"+nowDayOfYear+"" +
            		" bornDayOfYear:"+bornDayOfYear);   
            if(nowDayOfYear < bornDayOfYear) {           
                age -= 1;            
            }   
        }   
        //返回周岁年龄   
        return age;   
    }  
}
