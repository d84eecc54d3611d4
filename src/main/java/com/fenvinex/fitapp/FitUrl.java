/*
 * Collects the request method identifiers the app uses, each formed by joining a service prefix
 * (appInterfaceSrv., communityApp., saleGoodsApp., saleShoppingCartApp., saleFormApp. or
 * deliverAddressApp.) with a method name, plus a few bare .jsp names and one .do name. All are
 * compile-time constants, so callers read them statically with no setup. addUrlCommonParams is the
 * one piece of logic: it fills a caller's parameter map in place with the logged-in user, the tdid
 * and a platform tag. It reads shared login state from UserUtil.loginUser and the app context from
 * FitApp. Several constants resolve to identical strings, so two or three names can point at one
 * method.
 */
package com.fenvinex.fitapp;

import android.text.TextUtils;

import com.fenvinex.fitapp.util.UserUtil;

import valsaria.util.SystemUtils;

import java.util.HashMap;

public class FitUrl {

    /**
     * A path segment ending in a slash, kept apart from the dotted method prefixes; none of the
     * constants in this class is built on it.
     */
    public static final String API2 = "api2/";

    /**
     * The trailing dot lets a method name be appended directly, e.g. APPINTERFACESRV + "login"
     * gives appInterfaceSrv.login.
     */
    public static final String APPINTERFACESRV = "appInterfaceSrv.";


    //评论
    public static final String deleteTimeLine = APPINTERFACESRV + "deleteTimeLine";
    /**
     * Resolves to appInterfaceSrv.getTimeLine, the same value as getCurrentTimeLine and
     * getTimeLine, so all three names select one method.
     */
    public static final String getUserTimeLine = APPINTERFACESRV + "getTimeLine";
    public static final String addTimeLine = APPINTERFACESRV + "addTimeLine";
    /**
     * The value ends in modTimeLine rather than an add-style name, so sending a reply uses that
     * method.
     */
    public static final String addReply = APPINTERFACESRV + "modTimeLine";
    public static final String getCurrentTimeLine = APPINTERFACESRV + "getTimeLine";
    public static final String getSystemNews = APPINTERFACESRV + "SystemMsg";


    public static final String addFeedback = APPINTERFACESRV + "FeedbackMsg";//意见反馈
    public static final String sumAddresses = APPINTERFACESRV + "sumAddresses";//收货地址

    //记录体重
    public static final String everydayweight = APPINTERFACESRV + "everyDayWeight";
    public static final String getNewEveryDayWeight = APPINTERFACESRV + "getNewEveryDayWeight";
    public static final String todayWeightRecord = APPINTERFACESRV + "todayWeightRecord";
    public static final String weightOneWeek = APPINTERFACESRV + "weightOneWeek";
    public static final String recordWeight = APPINTERFACESRV + "recordWeight";
    public static final String deleteWeightRecord = APPINTERFACESRV + "deleteWeightRecord";




    /**
     * userData resolves to modData.
     */
    public static final String userData = APPINTERFACESRV + "modData";

    /**
     * Maps to setBodyFatData, while the record list below maps to BodyFatDataRecord.
     */
    public static final String addMemberfile = APPINTERFACESRV + "setBodyFatData";//上传体脂数据
    public static final String body_record = APPINTERFACESRV + "BodyFatDataRecord";//体脂记录
    /**
     * addfile resolves to perfectUserInfo.
     */
    public static final String addfile = APPINTERFACESRV + "perfectUserInfo";//填写信息提醒
    /**
     * Same value as foodLibrecipes: both resolve to appInterfaceSrv.foodLib, and only the constant
     * names differ.
     */
    public static final String foodLibfood = APPINTERFACESRV + "foodLib";//健康食谱
    /**
     * sportLibvideo and sportLibarticle both resolve to appInterfaceSrv.sportLib.
     */
    public static final String sportLibvideo = APPINTERFACESRV + "sportLib";//运动视频
    public static final String sportLibarticle = APPINTERFACESRV + "sportLib";//运动文章
    public static final String foodLibrecipes = APPINTERFACESRV + "foodLib";//健康食谱 字段格式不同
    public static final String sumIntegral = APPINTERFACESRV + "sumIntegral";//用户总积分
    public static final String exchangeMall = APPINTERFACESRV + "exchangeMall";//积分兑换商城
    public static final String activityCenter = APPINTERFACESRV + "activityCenter";//活动中心
    /**
     * addUser1 resolves to matchSmsid.
     */
    public static final String addUser1 = APPINTERFACESRV + "matchSmsid";//绑定新手机号
    public static final String getVersionNumber = APPINTERFACESRV + "getVersionNumber";//获取版本内容
    public static final String getSportsClass = APPINTERFACESRV + "getSportsClass";//添加运动分类
    public static final String getFoodClass = APPINTERFACESRV + "getFoodClass";//添加饮食分类
    /**
     * The subitem lookups map to seachSportType and seachFoodType, and the keyword lookups below
     * map to seachSport and seachFood. The spelling is part of each value, so editing it changes
     * what is requested.
     */
    public static final String getSportsSubitem = APPINTERFACESRV + "seachSportType";//根据子项id查运动
    public static final String getFoodSubitem = APPINTERFACESRV + "seachFoodType";//根据子项id查饮食
    public static final String addSportsSearch = APPINTERFACESRV + "seachSport";//添加运动关键字查询
    public static final String addfoodSearch = APPINTERFACESRV + "seachFood";//添加饮食关键字查询
    public static final String addSportsConfirm = APPINTERFACESRV + "addSports";//添加运动确定
    /**
     * A bare .jsp name with no service prefix, unlike addSportsConfirm. Food deletion instead maps
     * to the prefixed deleteFoodOrSport method.
     */
    public static final String deleteSportConfirm = "deleteSportConfirm.jsp";//删除运动确定
    public static final String addFoodConfirm = APPINTERFACESRV + "addFoods";//添加饮食确定
    public static final String deleteFoodConfirm = APPINTERFACESRV + "deleteFoodOrSport";//删除饮食
    /**
     * Same bare .jsp value as getExperienceAlarmClockList.
     */
    public static final String addChatList = "getExperienceAlarmClockList.jsp";
    public static final String checkIn = APPINTERFACESRV + "checkIn";//签到
    public static final String checkInRecord = APPINTERFACESRV + "checkInRecord";//签到记录
    public static final String checkInPoints = APPINTERFACESRV + "checkInPoints";//签到积分
    public static final String invitePoints = APPINTERFACESRV + "invitePoints";//邀请码积分
    public static final String buyPoints = APPINTERFACESRV + "buyPoints";//购买积分
    public static final String checkPointsDetails = APPINTERFACESRV + "checkPointsDetails";//积分明细
    public static final String integralDescription = APPINTERFACESRV + "integralDescription";//积分说明
    public static final String historyRecord = "historyRecord.jsp";//历史记录
    public static final String addAlarmClock = APPINTERFACESRV + "addAlarmClock";//添加闹钟
    /**
     * getAlarmClockList resolves to getAlarmClock, without the List suffix.
     */
    public static final String getAlarmClockList = APPINTERFACESRV + "getAlarmClock";//获取闹钟列表
    public static final String deleteAlarmClockList = APPINTERFACESRV + "deleteAlarmClockList";//删除闹钟列表
    public static final String alterAlarmClock = APPINTERFACESRV + "alterAlarmClock";//修改闹钟
    public static final String alarmClockStatus = APPINTERFACESRV + "alarmClockStatus";//修改闹钟开启关闭状态
    public static final String getExperienceAlarmClockList = "getExperienceAlarmClockList.jsp";//获取体验闹钟列表

    public static final String historyRecordList = APPINTERFACESRV + "historyRecordList";//消息列表
    public static final String getLoginSmsCode = APPINTERFACESRV + "getLoginSmsCode";//获取登录验证码
    public static final String broadcast = APPINTERFACESRV + "broadcast";//添加使用者使用
    public static final String userGetToken = APPINTERFACESRV + "userGetToken";//注册推送token
    public static final String exchangeCoupon = APPINTERFACESRV + "exchangeCoupon";//兑换优惠券
    public static final String couponList = APPINTERFACESRV + "couponList";//优惠券列表


    //随到咨询
    public static final String advisoryList = APPINTERFACESRV + "advisoryList";//随到咨询列表
    public static final String advisorySeach = APPINTERFACESRV + "advisorySeach";//随到咨询搜索
    //我的班级
    public static final String myClass = APPINTERFACESRV + "myClass";//我的班级话题列表


    //健康报告
    public static final String healthReport = APPINTERFACESRV + "healthReport";

    //热量计算
    public static final String heatCalculation = APPINTERFACESRV + "heatCalculationHome";
    public static final String monthAnnalHeat = APPINTERFACESRV + "monthRecording";//月份记录
    public static final String heatDifferenceAnalysis = APPINTERFACESRV + "heatDifferenceAnalysis";//差值分析

    //更改密码
    public static final String chgPwd_getSMS = APPINTERFACESRV + "modPasswordGetSmsid";

    /**
     * repwd and updatePwd both resolve to appInterfaceSrv.addUserPassword, so setting and changing
     * a password use one method.
     */
    public static final String repwd = APPINTERFACESRV + "addUserPassword";//设置密码

    public static final String updatePwd = APPINTERFACESRV + "addUserPassword";//更改密码
    public static final String smsid = APPINTERFACESRV + "smsid";//密码登录
    public static final String login = APPINTERFACESRV + "login";//登录
    public static final String group = APPINTERFACESRV + "group";//群组

    public static final String friendList = APPINTERFACESRV + "getUserFriendsList";//好友列表

    //寻找好友
    public static final String addFriends = APPINTERFACESRV + "addFriends";//申请添加
    /**
     * pornid resolves to matchInvitationCode.
     */
    public static final String pornid = APPINTERFACESRV + "matchInvitationCode";//邀请码
    public static final String friendSearch = APPINTERFACESRV + "userSearch";//手机号搜索
    public static final String weightLossPlan = APPINTERFACESRV + "weightLossPlan";//减体脂计划
    public static final String groupInfo = APPINTERFACESRV + "groupInfo";//群信息


    //我的推荐
    public static final String referralConfirmation = APPINTERFACESRV + "referralConfirmation";//确认推荐
    public static final String myReferral = APPINTERFACESRV + "myReferral";


    /**
     * searchAddresses resolves to seachHospital, and sumCityHospital resolves to nearByHospital.
     */
    public static final String searchAddresses = APPINTERFACESRV + "seachHospital";//搜索附近医院
    public static final String sumCityHospital = APPINTERFACESRV + "nearByHospital";//获取附近或某市的医院列表
    public static final String bodyComposition = APPINTERFACESRV + "bodyComposition";//医院体成分
    public static final String newExpertre = APPINTERFACESRV + "newExpertre";//申请私人医生
    public static final String bodyCompositionList = APPINTERFACESRV + "bodyCompositionList";//体成分列表
    /**
     * expert resolves to expertList, and national below resolves to allHospital.
     */
    public static final String expert = APPINTERFACESRV + "expertList";//专家列表
    public static final String privateDoctor = APPINTERFACESRV + "privateDoctor";//私人医生
    public static final String remindDoctor = APPINTERFACESRV + "remindDoctor";//提醒医生
    /**
     * A bare .jsp name, like modifyInformationStatus further down.
     */
    public static final String biochemicalStandards = "biochemicalStandards.jsp";//各项指标标准
    public static final String national = APPINTERFACESRV + "allHospital";//全部医院


    //微课堂(在线精品课程)
    public static final String microClassroom = APPINTERFACESRV + "microClassroom";
    //微课堂分享奖励积分
    public static final String sharePrize = APPINTERFACESRV + "sharePrize";

    //积分商城
    public static final String pointsMall = APPINTERFACESRV + "pointsMall";
    //预约号
    public static final String submitReservationTime = APPINTERFACESRV + "submitReservationTime";
    public static final String reservationTimeList = APPINTERFACESRV + "reservationTimeList";
    public static final String reservationList = APPINTERFACESRV + "reservationList";
    public static final String reservation = APPINTERFACESRV + "reservation";
    public static final String reservationDetails = APPINTERFACESRV + "reservationDetails";
    public static final String reservationNum = APPINTERFACESRV + "reservationNum";

    //个人信息
    public static final String modifyInformationStatus = "modifyInformationStatus.jsp";

    //支付
    public static final String unifiedorder = APPINTERFACESRV + "unifiedorder";

    //社区相关
    public static final String COMMUNITYAPP = "communityApp.";
    //列表
    public static final String communityAppFitList = COMMUNITYAPP + "fitList";
    //添加评论
    public static final String communitySaveComment = COMMUNITYAPP + "saveComment";
    //评论点赞
    public static final String communitPraiseOper = COMMUNITYAPP + "praiseOper";
    //参加减脂
    public static final String communityAppAddFit = COMMUNITYAPP + "addFit";
    //首次页面
    public static final String communityAppNewOrAddFine = COMMUNITYAPP + "newOrAddFine";
    //题目列表
    public static final String communityAppTypeList = COMMUNITYAPP + "typeList";
    //图片列表
    public static final String fitImgList = APPINTERFACESRV + "fitImgList";


    //商品相关
    public static final String SALEGOODSAPP = "saleGoodsApp.";
    //商品信息
    public static final String saleGoodsAppGetinfo = SALEGOODSAPP + "getinfo";
    //商品搜索
    public static final String search = SALEGOODSAPP + "search";


    //购物车相关
    public static final String SALESHOPPINGCARTAPP = "saleShoppingCartApp.";
    //添加购物车
    public static final String saleShoppingCartAppAddShoppingCart = SALESHOPPINGCARTAPP + "addShoppingCart";
    //购物车列表
    public static final String saleShoppingCartAppList = SALESHOPPINGCARTAPP + "list";
    //修改购物车商品状态
    public static final String saleShoppingCartAppMod = SALESHOPPINGCARTAPP + "mod";
    //删除购物车商品状态
    public static final String saleShoppingCartAppRemove = SALESHOPPINGCARTAPP + "remove";
    //全选
    public static final String saleShoppingCartAppCheckAll = SALESHOPPINGCARTAPP + "checkAll";
    //购物车数量
    public static final String saleShoppingCartAppGoodsNum = SALESHOPPINGCARTAPP + "goodsNum";


    //订单相关
    public static final String SALEFORMAPP = "saleFormApp.";
    //订单列表
    public static final String saleFormAppList = SALEFORMAPP + "list";
    //修改订单状态
    public static final String saleFormAppModOrderState = SALEFORMAPP + "modOrderState";
    //订单详情
    public static final String saleFormAppOrderDetail = SALEFORMAPP + "orderDetail";
    //生成预订单
    public static final String saleFormAppUnifiedorder = SALEFORMAPP + "unifiedorder";
    //生成订单
    public static final String generateorder = SALEFORMAPP + "generateorder";
    //确认订单信息
    public static final String saleFormAppConfirmOrderDetail = SALEFORMAPP + "confirmOrderDetail";
    //获取用户数据
    public static final String getUserData = APPINTERFACESRV + "getUserData";
    /**
     * Uses the appInterfaceSrv prefix, not saleFormApp, even though it sits among the order
     * constants.
     */
    public static final String fitDataList = APPINTERFACESRV + "fitDataList";


    //地址相关
    public static final String DELIVERADDRESSAPP = "deliverAddressApp.";
    //地址列表
    public static final String list = DELIVERADDRESSAPP + "list";
    //添加地址
    public static final String add = DELIVERADDRESSAPP + "add";
    //修改地址
    public static final String mod = DELIVERADDRESSAPP + "mod";
    //删除地址
    public static final String remove = DELIVERADDRESSAPP + "remove";
    //提醒发货
    public static final String saleFormAppRemindSend = SALEFORMAPP + "remindSend";

    //成功案例
    public static final String successCaseList = "appInterfaceSrv.successCaseList";
    //活动报名列表
    public static final String activitySignUpList = "appInterfaceSrv.activitySignUpList";


    //查看每天的时间线提醒
    public static final String getTimeLine = "appInterfaceSrv.getTimeLine";


    /**
     * Has neither a service prefix nor a .jsp suffix; it is the only .do name here.
     */
    public static final String uploadPic = "upload.do";



    /**
     *  在请求参数中添加公共参数
     */
    public static void addUrlCommonParams(HashMap<String, Object> requset) {
        // UserUtil.loginUser is dereferenced without a null check, so it must be set before this
        // runs. The user and tdid it returns may still be null or empty, which the checks below
        // handle.
        String strUser =  UserUtil.loginUser.getUser();
        String tdid =  UserUtil.loginUser.getTdid();
        System.currentTimeMillis();
        // A value is added only when it is non-empty and the caller has not already supplied the
        // key (TextUtils.isEmpty treats null and zero length alike), so caller values win. For
        // example, if loginUser's user is "u1" and the map already holds user "u2", the map keeps
        // "u2".
        if (!TextUtils.isEmpty(strUser) && !requset.containsKey("user")) {
            requset.put("user", strUser);
        }
        // The same rule applies to tdid, checked on its own, so one key can be added while the
        // other is skipped.
        if (!TextUtils.isEmpty(tdid) && !requset.containsKey("tdid")) {
            requset.put("tdid", tdid);
        }
        // Unlike user and tdid, platform is put unconditionally and replaces any caller value. It
        // is "android-" followed by whatever SystemUtils.getVersionName returns for FitApp's
        // context.
        requset.put("platform", "android-" + SystemUtils.getVersionName(FitApp.getContext()));
    }
}
