/*
 * Assigns integer request codes during class initialization from one shared counter, in
 * declaration order, so each code is distinct and every later code depends on all the lines above
 * it. Most fields take the next value with ++CODE_INC, while a few add 30 or 2 to skip ranges.
 * Inserting or moving a field renumbers every field after it.
 */
package com.fenvinex.fitapp.model;

public class FitCode {


	/**
	 * Starts at 0 and every initializer raises it before reading, so smsid is 1, addUser1 2, repwd
	 * 3, and weightOneWeek ends up 13.
	 */
	protected static int CODE_INC = 0;/**
	 * 发送验证码
	 */
	public static int smsid = ++CODE_INC;
	/**
	 * 快速注册
	 */
	public static int addUser1 = ++CODE_INC;
	
	/**
	 * 重设密码
	 */
	public static int repwd = ++CODE_INC;
	

	//查找是否存在改手机号码
	public static int pornid = ++CODE_INC;
	
	//手机验证码登录
	
	public static int chgPwd_getSMS= ++CODE_INC;
	
	//修改密码
	public  static int updatePwd=++CODE_INC;
	
	//账号登陆
	public  static int login=++CODE_INC;
	
	//首页图片更换
	public static int addfile=++CODE_INC;
	
	//最新专家点评
	
	public static int newExpertre=++CODE_INC;
	//历史记录
	public static int historyRecord= ++CODE_INC;
	
	//热量分析
	public static int heatDifferenceAnalysis=++CODE_INC;
	
	//生化标准
	public static int biochemicalStandards= ++CODE_INC;
	
	//图表
	public static int weightOneWeek=++CODE_INC;
	
	/**
	 * Compound assignment adds 30 and yields the new total: weightOneWeek is 13, so this is 43,
	 * and 14 to 42 are skipped.
	 */
	public static int getFoodSubitem = CODE_INC+=30;
	
	//饮食纪录左边
	public static int getFoodClass = ++CODE_INC;

	public static int addfoodSearch=++CODE_INC;


	/**
	 * A second jump of 30: addfoodSearch is 45, so this is 75.
	 */
	public static int getSportsSubitem =CODE_INC+=30;


	public static int addSportsSearch = ++CODE_INC;

	public static int getSportsClass = ++CODE_INC;
	
	//添加食物
	public static int addFoodConfirm=++CODE_INC;
	//添加运动
	public static int addSportsConfirm=++CODE_INC;

	//月历
	public static int monthAnnalHeat=++CODE_INC;
	//删除食物
	public static int deleteFoodConfirm=++CODE_INC;
	//目标热量计算
	public static int heatCalculation=++CODE_INC;
	/**
	 * Follows monthAnnalHeat (80), deleteFoodConfirm (81) and heatCalculation (82), so its value
	 * is 83.
	 */
	public static int userGetToken=++CODE_INC;
	//历史体测记录
	public static int historyRecordList=++CODE_INC;
	//体测
	public static int bodyComposition=++CODE_INC;
	//体测召回
	public static int bodyCompositionList=++CODE_INC;
	public static int weightLossPlan=++CODE_INC;
	public static int body_record=++CODE_INC;
	public static int addMemberfile=++CODE_INC;
	//每天体重
	public static int everydayweight=++CODE_INC;
	public static int uploadPic=++CODE_INC;
//图文列表信息

	public static int addTimeLine=++CODE_INC;
	/**
	 * Adds 2 instead of 1: addTimeLine is 92, so this is 94, 93 is skipped, and friendList becomes
	 * 95.
	 */
	public static int getTimeLine=CODE_INC+=2;
	public static int friendList=++CODE_INC;
	public static int addReply=++CODE_INC;
	public static int deleteTimeLine=++CODE_INC;
	public static int friendSearch=++CODE_INC;
	public static int friendSearch1=++CODE_INC;
	public static int userSearch=++CODE_INC;
	public static int userData=++CODE_INC;
	public static int addFriends=++CODE_INC;
	public static int getUserTimeLine=++CODE_INC;
	//获取连续打卡天数
	public static int checkIn=CODE_INC+=2;
	//打卡记录
	public static int checkInRecord=++CODE_INC;
	//打卡提醒闹钟选择项
	public static int alarmClockStatus=++CODE_INC;
	//闹钟提醒列表
	public static int getAlarmClockList=++CODE_INC;
	//新增闹钟
	public static int addAlarmClock=++CODE_INC;
	//修改闹钟
	public static int alterAlarmClock=++CODE_INC;
	//删除闹钟可批量删除
	public static int deleteAlarmClockList=++CODE_INC;
	//意见反馈
	public static int addFeedback=++CODE_INC;
	public static int getCurrentTimeLine=++CODE_INC;
	//系统消息
	public static int getSystemNews=++CODE_INC;
	//获取最新版本号
	public static int getVersionNumber=++CODE_INC;
	public static int modifyInformationStatus=++CODE_INC;
	//体验账号闹钟列表
	public static int getExperienceAlarmClockList=++CODE_INC;
	public static int addChatList=++CODE_INC;

	//医院列表
	public static int sumAddresses=++CODE_INC;
	//医院列表
	public static int sumCityHospital=++CODE_INC;
	//国家计划项目
	public static int national=++CODE_INC;
	public static int expert=++CODE_INC;
	public static int groupInfo=++CODE_INC;
	public static int searchAddresses=++CODE_INC;
	public static int group=++CODE_INC;
	//获取活动列表
	public static int activityCenter=++CODE_INC;
	//已报名行程列表
	public static int activitySignUpList=++CODE_INC;
	//咨询列表
	public static int advisoryList=++CODE_INC;
	//我要问
	public static int advisorySeach=++CODE_INC;
	//课程列表
	public static int microClassroom=++CODE_INC;
	public static int myClass=++CODE_INC;
	public static int couponList=++CODE_INC;


}
