/*
 * Holds the app's shared constants: timer lengths, list sizes, server result codes,
 * SharedPreferences file names and endpoint URLs. Three public base hosts are each picked from
 * four private per-environment strings, and each base is joined with a fixed path to form the
 * endpoint strings. All of these are computed once, when the class is first initialized. As a
 * result, the base chosen in the three URL_BASE assignments decides the endpoints for the life of
 * the process.
 */
package com.quadenia.utils;

public class Constants {

    // 全局
    public static final long TIME_WAIT = 2000;                  //延迟2秒
    /**
     * With the 1000 ms interval below, the 60000 ms total gives 60 one-second ticks for the
     * verification-code countdown.
     */
    public static final long TIMER_GETCODE_INFUTURE = 60000;    // 获取验证码，总计毫秒
    public static final long TIMER_GETCODE_INTERVAL = 1000;    // 获取验证码，间隔毫秒

    public static final int LIST_LENGTH = 10;
    public static final int LIST_LENGTH_30 = 30;
    public static final int LIST_LENGTH_5 = 5;
    public static final int HOURS_A_DAY = 24;

    /**
     * Passed as the second argument of statusBarDarkFont when SplashActivity styles its status
     * bar; it is a float, so the F suffix is required.
     */
    public static final float TRANSPARENT_STATUSBAR = 0.2F;                 //透明状态栏

    /**
     * SplashActivity compares result codes with the literal 200 rather than with this constant, so
     * changing this value does not alter those checks.
     */
    public static final int HTTP_CODE_SUCCEED = 200;   // 正常
    /**
     * Values such as 215, 413 and 436 carry app-specific meanings, so a check must compare the
     * exact number rather than a range like 200 to 299; 202, for example, would pass such a range
     * yet means the company already exists.
     */
    public static final int HTTP_CODE_AUTH_FAILED = 402;   // 认证失败
    public static final int HTTP_CODE_COMPANY_EXISTED = 202;   // 公司已存在
    public static final int HTTP_CODE_NOTREALNAME = 215;   // 用户未实名认证
    public static final int HTTP_CODE_CENTRE_NOTAUTH = 413;   // 未认证企业用户@个人中心
    public static final int HTTP_CODE_NOATTENDANCE = 436;   // 无打卡记录
    public static final int HTTP_CODE_SERVER_ERROR = 500;   // 服务器错误(服务开小差)

    public static final String IDCARD_FRONT = "front";

    /*
     ** SharedPreferences && SPUtils
     */
    public static String QUADENIA_TOKEN = "quadenia_token";
    /**
     * These strings are SharedPreferences file names, not keys: SplashActivity passes the four
     * dictionary names to SPUtils.getInstance and stores each dictionary entry under its own key
     * inside that file. The fields are not final, so an assignment elsewhere would change which
     * file later calls open.
     */
    public static String QUADENIA_JOBTYPE = "quadenia_jobtype";
    public static String QUADENIA_PAYMENT = "quadenia_payment";
    public static String QUADENIA_SALARYUNIT = "quadenia_salaryunit";
    public static String QUADENIA_WELFARE = "quadenia_welfare";
    public static String QUADENIA_MESSAGE_UNREAD = "quadenia_message_unread";

    /*
     ** 地址选择
     */
    public static final String KEY_RESULT_ADDRESS = "address";
    public static final String KEY_RESULT_CITYCHOSE = "city_chose";              // 适用于地址选择

    /*
     ** URL_BASE
     */
    private static String URL_BASE_DEV = "http://api-dev.example";
    private static String URL_BASE_RELEASE = "http://api-release.example";
    private static String URL_BASE_TEST = "http://api-test.example";
    private static String URL_BASE_PROD = "http://api.example";

    private static String URL_BASE_PICUPLOAD_RELEASE = "http://upload.example";
    /**
     * The test and dev upload hosts hold the same string, as do release and prod, so switching
     * between either pair changes no upload URL.
     */
    private static String URL_BASE_PICUPLOAD_TEST = "http://upload-dev.example";
    private static String URL_BASE_PICUPLOAD_DEV = "http://upload-dev.example";
    private static String URL_BASE_PICUPLOAD_PROD = "http://upload.example";

    private static String URL_BASE_H5_TEST = "http://web-dev.example";
    /**
     * The web hosts follow the same pattern: test matches dev, and release matches prod.
     */
    private static String URL_BASE_H5_DEV = "http://web-dev.example";
    private static String URL_BASE_H5_RELEASE = "http://web.example";
    private static String URL_BASE_H5_PROD = "http://web.example";

    // 请求的host，即服务器的域名或者ip
    // #####################URL_BASE######################
    public static String URL_BASE = Constants.URL_BASE_PROD;
    // ##################URL_BASE_PICUPLOAD################
    public static String URL_BASE_PICUPLOAD = Constants.URL_BASE_PICUPLOAD_PROD;
    // #####################URL_BASE_H5###################
    public static String URL_BASE_H5 = Constants.URL_BASE_H5_PROD;

    // 请求的 URL

    public static String URL_PERSONAL_INFORMATION = Constants.URL_BASE + "/api/v1/user/info/base";             // 个人信息 提交
    /**
     * Each endpoint is concatenated in the static initializer in textual order, after URL_BASE and
     * URL_BASE_PICUPLOAD have been set above. Moving a base assignment below its users would make
     * those URLs begin with "null". Reassigning a base at runtime leaves already-built URLs
     * unchanged.
     */
    public static String URL_PERSONAL_AUTH = Constants.URL_BASE + "/api/v1/user/iscertify";                      // 个人信息 实名认证
    /**
     * Real-name submission and the avatar go to the upload host, while the other
     * personal-information endpoints use the main host.
     */
    public static String URL_PERSONAL_REALNAME = Constants.URL_BASE_PICUPLOAD + "/api/v1/user/certify";           // 个人信息 实名认证 提交
    public static String URL_PERSONAL_COMPANY = Constants.URL_BASE + "/api/v1/user/company/subjection";           // 个人信息 修改归属公司
    public static String URL_PERSONAL_ICON = Constants.URL_BASE_PICUPLOAD + "/api/v1/user/info/avatar";                // 个人信息 修改头像
    public static String URL_PERSONAL_SEX = Constants.URL_BASE + "/api/v1/user/info/sex";                         // 个人信息 修改性别

    /**
     * Creating a company uses the upload host, while search and join use the main host.
     */
    public static String URL_COMPANY_NEW = Constants.URL_BASE_PICUPLOAD + "/api/v1/company/new";                                   // 公司信息 新增
    public static String URL_COMPANY_SEARCH_BY_NAME = Constants.URL_BASE + "/api/v1/company/find/name";                            // 公司信息 查询企业
    public static String URL_COMPANY_JOIN = Constants.URL_BASE + "/api/v1/company/apply/join";                           // 加入公司

    /**
     * SplashActivity sends a PUT here to refresh the token, and a GET to URL_SYS_DICT for the
     * dictionary it stores.
     */
    public static String URL_TOKENREFRESH = Constants.URL_BASE + "/api/v1/auth/token/refresh";                // 更新Token
    public static String URL_SYS_DICT = Constants.URL_BASE + "/api/v1/system/dict/collection";                  // sys-字典-新
    public static String URL_SYS_DICT_JOBNAME = Constants.URL_BASE + "/api/v1/system/position/list";            // sys-岗位

    public static String URL_PWDLOGIN = Constants.URL_BASE + "/api/v1/auth/login/pwd";                         // 密码登录
    public static String URL_REGISTER = Constants.URL_BASE + "/api/v1/auth/register";                          // 用户注册
    public static String URL_CODELOGIN = Constants.URL_BASE + "/api/v1/auth/login/code";                        // 验证码登录
    public static String URL_PWDRESET = Constants.URL_BASE + "/api/v1/auth/password/reset";                    // 重置密码
    public static String URL_BASICINFO = Constants.URL_BASE + "/api/v1/auth/user";                              // 详细信息
    /**
     * The list, new, edit and detail constants hold the identical string, so code reading them
     * cannot tell them apart by value.
     */
    public static String URL_PROJECT_LIST = Constants.URL_BASE + "/api/v1/recruit/group";                     // 招募活动-列表
    public static String URL_PROJECT_NEW = Constants.URL_BASE + "/api/v1/recruit/group";                      // 招募活动-新增
    public static String URL_PROJECT_EDIT = Constants.URL_BASE + "/api/v1/recruit/group";                     // 招募活动-编辑

    public static String URL_PROJECT_DETAIL = Constants.URL_BASE + "/api/v1/recruit/group";                      //招募活动-项目详情

    /**
     * Likewise, the list, new, delete, edit and detail subject constants share one path; only the
     * status endpoint has a different prefix.
     */
    public static String URL_PROJECT_INFO_LIST = Constants.URL_BASE + "/api/v1/recruit/subject";                    //项目信息-岗位列表
    public static String URL_PROJECT_INFO_NEW = Constants.URL_BASE + "/api/v1/recruit/subject";                    //项目信息-岗位新增
    public static String URL_PROJECT_INFO_STATUS = Constants.URL_BASE + "/api/v1/status/recruit/subject";           //项目信息-岗位状态
    public static String URL_PROJECT_INFO_DELETE = Constants.URL_BASE + "/api/v1/recruit/subject";               //项目信息-岗位删除
    public static String URL_PROJECT_INFO_EDIT = Constants.URL_BASE + "/api/v1/recruit/subject";                 //项目信息-岗位编辑
    public static String URL_PROJECT_INFO_DETAIL = Constants.URL_BASE + "/api/v1/recruit/subject";              //项目信息-岗位详情

    /**
     * HIRED and HIRED_DETAIL1 share a path, as do INVITE and INVITE_DETAIL, and INTERVIEW and
     * INTERVIEW_DETAIL.
     */
    public static String URL_PROJECT_HIRE_HIRED = Constants.URL_BASE + "/api/v1/cv/invitation/employee";            //在岗/离岗列表-在岗
    public static String URL_PROJECT_HIRE_INTERVIEW = Constants.URL_BASE + "/api/v1/cv/invitation/interview";               //在岗/离岗列表-待面试
    public static String URL_PROJECT_HIRE_INVITE = Constants.URL_BASE + "/api/v1/cv/invitation/hire";                       //在岗/离岗列表-待入职
    public static String URL_PROJECT_HIRED_DETAIL1 = Constants.URL_BASE + "/api/v1/cv/invitation/employee";                  //在岗/离岗列表-在岗-打卡信息
    public static String URL_PROJECT_HIRED_DETAIL2 = Constants.URL_BASE + "/api/v1/statistics/attend/employ";                //在岗/离岗列表-在岗-用工考勤
    public static String URL_PROJECT_HIRED_DETAIL3 = Constants.URL_BASE + "/api/v1/cv/invitation/enddate/employee";           // 在岗/离岗列表-在岗-离岗列表
    public static String URL_PROJECT_INVITE_DETAIL = Constants.URL_BASE + "/api/v1/cv/invitation/hire";                     //在岗/离岗列表-待入职-用工考勤
    public static String URL_PROJECT_INTERVIEW_DETAIL = Constants.URL_BASE + "/api/v1/cv/invitation/interview";                //在岗/离岗列表-待面试-信息

    public static String URL_PROJECT_ATTENDANCE_SUMMARY = Constants.URL_BASE + "/api/v1/attend/clock/status/work/count";    // 考勤签到-员工打卡统计
    public static String URL_PROJECT_ATTENDANCE_LIST = Constants.URL_BASE + "/api/v1/attend/date/clock/record";            //考勤签到-总考勤
    public static String URL_PROJECT_ATTENDANCE_DETAIL = Constants.URL_BASE + "/api/v1/attend/seeker/clock/info";           //考勤签到-考勤信息

    public static String URL_PROJECT_ATTENDANCE_EXPORT = Constants.URL_BASE + "/api/v1/export/excel/record/attend/to/email";   //考勤-导出

    /**
     * LIST, NEW and DETAIL share one path; the recipient list and the detail recipient list each
     * have a path of their own.
     */
    public static String URL_PROJECT_NOTIFICATION_LIST = Constants.URL_BASE + "/api/v1/message/recruit/group";                      //公告消息-列表
    public static String URL_PROJECT_NOTIFICATION_NEW = Constants.URL_BASE + "/api/v1/message/recruit/group";                       //公告消息-发送
    public static String URL_PROJECT_NOTIFICATION_TOLIST = Constants.URL_BASE + "/api/v1/employee/member/all";           //公告消息-所有人员
    public static String URL_PROJECT_NOTIFICATION_DETAIL = Constants.URL_BASE + "/api/v1/message/recruit/group";                    //公告消息-详情
    public static String URL_PROJECT_NOTIFICATION_DETAIL_TOLIST = Constants.URL_BASE + "/api/v1/message/all/member/recruit/group";    //公告消息-详情-人员列表

    public static String URL_PROJECT_RESUME_LIST = Constants.URL_BASE + "/api/v1/cv/recruit/group";                   //简历列表-简历列表
    public static String URL_PROJECT_RESUME_DETAIL = Constants.URL_BASE + "/api/v1/bussiness/cv";                   //简历列表-简历详情
    public static String URL_PROJECT_RESUME_INTERVIEW_INFO = Constants.URL_BASE + "/api/v1/cv/page/invitation/interview";           //简历列表-面试安排-信息
    /**
     * The interview and hire submissions reuse the same paths as the interview and hire lists
     * above.
     */
    public static String URL_PROJECT_RESUME_INTERVIEW_POST = Constants.URL_BASE + "/api/v1/cv/invitation/interview";            //简历列表-面试安排-提交
    public static String URL_PROJECT_RESUME_INVITE_INFO = Constants.URL_BASE + "/api/v1/cv/page/invitation/hire";             //简历列表-入职邀请-信息
    public static String URL_PROJECT_RESUME_INVITE_POST = Constants.URL_BASE + "/api/v1/cv/invitation/hire";                //简历列表-入职邀请-提交

    // 求职者详情
    public static String URL_INDVINFO_DETAIL = Constants.URL_BASE + "/api/v1/recruit/card";

    // 消息
    public static String URL_MESSAGE = Constants.URL_BASE + "/api/v1/auth/notify";                                 //消息列表
    public static String URL_MESSAGE_NUMBER = Constants.URL_BASE + "/api/v1/auth/unread/notify";                           //消息未读数量
    public static String URL_MESSAGE_SET_READ = Constants.URL_BASE + "/api/v1/auth/set/notify/read";                   //消息已读
    /**
     * Same path as URL_COMPANY_JOIN.
     */
    public static String URL_MESSAGE_APPLY_DETAIL = Constants.URL_BASE + "/api/v1/company/apply/join";                   //申请详情

    public static String URL_MESSAGE_APPLY_OPERATION = Constants.URL_BASE + "/api/v1/company/apply/oper";                   //加入公司处理

    public static String URL_FEEDBACK = Constants.URL_BASE + "/api/v1/auth/feedback/notify";                               //反馈消息
    // 招聘中心
    public static String URL_CENTRE_LIST = Constants.URL_BASE + "/api/v1/system/advert/market";                                //招聘中心列表
    public static String URL_CENTRE_PHONE = Constants.URL_BASE + "/api/v1/system/business/contact/phone";                           //招聘中心-电话
    public static String URL_CENTRE_RESUME_NUMBER = Constants.URL_BASE + "/api/v1/count/bussiness/cv";                              //招聘中心-企业简历数量
    public static String URL_CENTRE_RESUME_LIST = Constants.URL_BASE + "/api/v1/user/cv/list";                              //招聘中心-我的简历列表
    public static String URL_CENTRE_COMPANY_INFO = Constants.URL_BASE + "/api/v1/company/show/info";                        //招聘中心-企业信息
    /**
     * Banner add, banner update, logo and album add go to the upload host. Banner delete and album
     * delete use the same paths as their add counterparts, but on the main host.
     */
    public static String URL_CENTRE_COMPANY_BANNER_ADD = Constants.URL_BASE_PICUPLOAD + "/api/v1/upload/company/image/banner";         //招聘中心-企业Banner-新增
    public static String URL_CENTRE_COMPANY_BANNER_UPDATE = Constants.URL_BASE_PICUPLOAD + "/api/v1/update/company/image/banner";      //招聘中心-企业Banner-修改
    public static String URL_CENTRE_COMPANY_BANNER_DELETE = Constants.URL_BASE + "/api/v1/upload/company/image/banner";                   //招聘中心-企业Banner-删除
    public static String URL_CENTRE_COMPANY_LOGO = Constants.URL_BASE_PICUPLOAD + "/api/v1/upload/company/image/logo";                  //招聘中心-企业Logo
    public static String URL_CENTRE_COMPANY_ALBUM_ADD = Constants.URL_BASE_PICUPLOAD + "/api/v1/upload/company/image/display";        //招聘中心-企业展示-新增
    public static String URL_CENTRE_COMPANY_ALBUM_DELETE = Constants.URL_BASE + "/api/v1/upload/company/image/display";                  //招聘中心-企业展示-删除
    public static String URL_CENTRE_COMPANY_INTRO = Constants.URL_BASE + "/api/v1/company/update/introduce";                          //招聘中心-企业简介修改
    public static String URL_CENTRE_COMPANY_ADDRESS = Constants.URL_BASE + "/api/v1/company/update/address";                           //招聘中心-企业地址修改
    public static String URL_CENTRE_COMPANY_RESUME = Constants.URL_BASE + "/api/v1/company/cv/list";                               //招聘中心-企业简历列表
    public static String URL_CENTRE_COMPANY_PROJECT = Constants.URL_BASE + "/api/v1/company/recruit/group/list";                     //招聘中心-企业项目列表
    public static String URL_CENTRE_COMPANY_MEMBER_LIST = Constants.URL_BASE + "/api/v1/company/member/list";                            //招聘中心-企业成员列表
    public static String URL_CENTRE_COMPANY_MEMBER_ASSIGN = Constants.URL_BASE + "/api/v1/company/member/manager/transfer";          //招聘中心-转让管理员
    public static String URL_CENTRE_COMPANY_MEMBER_DELETE = Constants.URL_BASE + "/api/v1/company/member/manager/del";                  //招聘中心-管理员删除成员
    public static String URL_CENTRE_COMPANY_MEMBER_QUIT = Constants.URL_BASE + "/api/v1/company/member/manager/quit";                //招聘中心-管理员退出公司
    public static String URL_CENTRE_COMPANY_MEMBER_INVITE = Constants.URL_BASE + "/api/v1/company/member/manager/invite";               //招聘中心-邀请新成员
    public static String URL_CENTRE_FEEDBACK = Constants.URL_BASE + "/api/v1/system/opinion";                              //招聘中心-意见反馈
    public static String URL_CENTRE_ACCOUNT_DELETE = Constants.URL_BASE + "/api/v1/auth/destroy/account";                              //招聘中心-注销账号

    // 获取验证码
    public static String URL_VERIFICATION_CODE = Constants.URL_BASE + "/api/v1/sms/send/code";

    // 获取最新版APP
    public static String URL_APP_UPDATE = Constants.URL_BASE + "/api/v1/download/android/version/newest";

    // 日志上报
    public static String URL_LOG = Constants.URL_BASE + "/api/v1/user/login/log";
}
