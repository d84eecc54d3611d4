/*
 * Hands out distinct int identifiers from one shared static counter, CODE_INC, which every field
 * initializer below bumps before taking its value. Java runs static initializers in textual order,
 * so each field's number depends on its position and on every increment above it. Most fields add
 * one, but a few add 2 or 30, which leaves gaps of unused numbers. Because every step adds a
 * positive amount, the values rise strictly and no two fields share a number once the class is
 * initialized. Inserting, removing or reordering a field renumbers every field after it.
 */
package com.fenvinex.fitapp;

public class FitCode {

    // Running counter; each request code below takes the next value in declaration order
    protected static int CODE_INC = 0;

    /**
     * Pre-increment raises the counter before assigning it, so the first identifier is 1 and 0 is
     * never handed out.
     */
    public static int smsid = ++CODE_INC;
    public static int addUser1 = ++CODE_INC;
    public static int repwd = ++CODE_INC;
    public static int pornid = ++CODE_INC;
    public static int chgPwd_getSMS = ++CODE_INC;
    public static int updatePwd = ++CODE_INC;
    public static int login = ++CODE_INC;
    public static int addfile = ++CODE_INC;
    public static int newExpertre = ++CODE_INC;
    public static int historyRecord = ++CODE_INC;
    public static int heatDifferenceAnalysis = ++CODE_INC;
    public static int biochemicalStandards = ++CODE_INC;
    public static int weightOneWeek = ++CODE_INC;
    /**
     * A compound assignment evaluates to the new value, so this adds 30 to the current 13 and
     * stores 43. Numbers 14 to 42 are left unused, and the ++ fields after this one continue from
     * 43.
     */
    public static int getFoodSubitem = CODE_INC+= 30;
    /**
     * Continues straight on from the jump: 43 + 1 = 44.
     */
    public static int getFoodClass = ++CODE_INC;
    public static int addfoodSearch = ++CODE_INC;
    /**
     * A second jump of 30: addfoodSearch left the counter at 45, so this field gets 75 and numbers
     * 46 to 74 stay unused.
     */
    public static int getSportsSubitem = CODE_INC+= 30;
    public static int addSportsSearch = ++CODE_INC;
    public static int getSportsClass = ++CODE_INC;
    public static int addFoodConfirm = ++CODE_INC;
    public static int addSportsConfirm = ++CODE_INC;
    public static int monthAnnalHeat = ++CODE_INC;
    public static int deleteFoodConfirm = ++CODE_INC;
    public static int heatCalculation = ++CODE_INC;
    public static int userGetToken = ++CODE_INC;
    public static int historyRecordList = ++CODE_INC;
    public static int bodyComposition = ++CODE_INC;
    public static int bodyCompositionList = ++CODE_INC;
    public static int weightLossPlan = ++CODE_INC;
    public static int body_record = ++CODE_INC;
    public static int addMemberfile = ++CODE_INC;
    public static int everydayweight = ++CODE_INC;
    public static int getNewEveryDayWeight = ++CODE_INC;
    public static int uploadPic = ++CODE_INC;

    /**
     * Takes 93, one past uploadPic's 92.
     */
    public static int addTimeLine = ++CODE_INC;
    /**
     * Adding 2 skips 94, so this field is 95 and friendList continues at 96.
     */
    public static int getTimeLine = CODE_INC+=2;
    public static int friendList = ++CODE_INC;
    public static int addReply = ++CODE_INC;
    public static int deleteTimeLine = ++CODE_INC;
    public static int friendSearch = ++CODE_INC;
    public static int friendSearch1 = ++CODE_INC;
    public static int userSearch = ++CODE_INC;
    public static int userData = ++CODE_INC;
    public static int addFriends = ++CODE_INC;
    public static int getUserTimeLine = ++CODE_INC;
    /**
     * Another skip of one: getUserTimeLine holds 104, so checkIn becomes 106 and 105 is never
     * assigned.
     */
    public static int checkIn = CODE_INC+=2;
    public static int checkInRecord = ++CODE_INC;

    /**
     * This field is 108, and from here through fitImgList every field adds exactly one.
     */
    public static int alarmClockStatus = ++CODE_INC;
    public static int getAlarmClockList = ++CODE_INC;
    public static int addAlarmClock = ++CODE_INC;
    public static int alterAlarmClock = ++CODE_INC;
    public static int deleteAlarmClockList = ++CODE_INC;
    public static int addFeedback = ++CODE_INC;
    public static int getCurrentTimeLine = ++CODE_INC;
    public static int getSystemNews = ++CODE_INC;
    public static int getVersionNumber = ++CODE_INC;
    public static int modifyInformationStatus = ++CODE_INC;
    public static int getExperienceAlarmClockList = ++CODE_INC;
    public static int addChatList = ++CODE_INC;
    public static int sumAddresses = ++CODE_INC;
    public static int sumCityHospital = ++CODE_INC;
    public static int national = ++CODE_INC;
    public static int expert = ++CODE_INC;
    public static int groupInfo = ++CODE_INC;
    public static int searchAddresses = ++CODE_INC;

    /**
     * Gets 126; the blank lines between groups do not affect numbering, only declaration order
     * does.
     */
    public static int group = ++CODE_INC;
    public static int activityCenter = ++CODE_INC;
    public static int activitySignUpList = ++CODE_INC;
    public static int advisoryList = ++CODE_INC;
    public static int advisorySeach = ++CODE_INC;
    public static int microClassroom = ++CODE_INC;

    public static int myClass = ++CODE_INC;
    public static int couponList = ++CODE_INC;
    public static int generateorder = ++CODE_INC;
    public static int unifiedorder = ++CODE_INC;
    public static int saleFormAppUnifiedorder = ++CODE_INC;
    public static int search = ++CODE_INC;
    public static int myReferral = ++CODE_INC;
    public static int referralConfirmation = ++CODE_INC;

    /**
     * These three generic names take consecutive values 140, 141 and 142, the same as any other
     * field in sequence.
     */
    public static int add = ++CODE_INC;
    public static int list = ++CODE_INC;
    public static int remove = ++CODE_INC;

    public static int reservationTimeList = ++CODE_INC;

    public static int saleShoppingCartAppList = ++CODE_INC;
    public static int saleShoppingCartAppMod = ++CODE_INC;
    public static int saleShoppingCartAppAddShoppingCart = ++CODE_INC;
    public static int saleShoppingCartAppGoodsNum = ++CODE_INC;

    /**
     * Gets 148, directly after saleShoppingCartAppGoodsNum's 147.
     */
    public static int saleShoppingCartAppRemove = ++CODE_INC;
    public static int reservationList = ++CODE_INC;
    public static int reservationNum = ++CODE_INC;
    public static int submitReservationTime = ++CODE_INC;
    public static int saleShoppingCartAppCheckAll = ++CODE_INC;
    public static int pointsMall = ++CODE_INC;
    public static int checkPointsDetails= ++CODE_INC;
    public static int checkInPoints= ++CODE_INC;
    public static int invitePoints= ++CODE_INC;
    public static int buyPoints= ++CODE_INC;
    public static int exchangeCoupon= ++CODE_INC;
    public static int saleFormAppList= ++CODE_INC;
    public static int saleFormAppOrderDetail= ++CODE_INC;
    public static int saleFormAppRemindSend= ++CODE_INC;
    public static int saleFormAppModOrderState= ++CODE_INC;
    public static int saleFormAppConfirmOrderDetail= ++CODE_INC;
    public static int reservationDetails= ++CODE_INC;
    public static int remindDoctor= ++CODE_INC;
    public static int saleGoodsAppGetinfo= ++CODE_INC;
    public static int privateDoctor= ++CODE_INC;
    public static int reservation= ++CODE_INC;
    public static int sumIntegral= ++CODE_INC;
    public static int exchangeMall= ++CODE_INC;
    public static int communityAppTypeList= ++CODE_INC;
    public static int communityAppFitList= ++CODE_INC;
    public static int communityAppNewOrAddFine= ++CODE_INC;
    public static int communityAppAddFit= ++CODE_INC;
    public static int communitySaveComment= ++CODE_INC;
    public static int communitPraiseOper= ++CODE_INC;
    public static int integralDescription= ++CODE_INC;
    public static int getUserData= ++CODE_INC;
    public static int sharePrize= ++CODE_INC;
    public static int getLoginSmsCode= ++CODE_INC;
    public static int foodLibrecipes= ++CODE_INC;
    public static int foodLibfood= ++CODE_INC;
    public static int sportLibarticle= ++CODE_INC;
    public static int sportLibvideo= ++CODE_INC;
    public static int fitDataList= ++CODE_INC;
    public static int fitImgList= ++CODE_INC;
    /**
     * fitImgList left the counter at 186, so adding 2 gives 188 and skips 187.
     */
    public static int todayWeightRecord= CODE_INC+=2;
    public static int recordWeight= ++CODE_INC;
    public static int healthReport= ++CODE_INC;
    public static int deleteWeightRecord= ++CODE_INC;
    public static int broadcast= ++CODE_INC;
    public static int successCaseList= ++CODE_INC;
    /**
     * Last field, so it takes the highest value, 194. The protected counter keeps 194 after class
     * initialization. These fields are not final, so none of them is a constant expression, and a
     * switch statement cannot use them as case labels.
     */
    public static int newsList= ++CODE_INC;

}
