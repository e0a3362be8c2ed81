package app.login.model

/**
 * 用户信息
 * */
data class NewMember(
    val idCard: String,
    val memberId: String,
    // 手机号
    var phone: String,
    // 昵称
    var nickName: String,
    // 头像
    var avatar: String,
    // 生日
    var birthday: String,
    // 性别
    var gender: String,
    // 支付宝账号
    var aliPay: String,

    // 支付宝昵称
    var aliPayName: String,

    // 微信身份证
    var wxIcard: String,

    // 支付宝身份证
    var zfbIcard: String,
    // 微信认证状态
    var wxStatus: String,
    // 微信认证昵称
    var weiXinName: String,
    // ip归属地
    val ipProvince: String,
    var myText: String,
    // vip过期时间
    val vipTime: String,
    // 是否是vip
    val isVip: Int,
    val firstWeight: String,
    val weight: String,
    val hight: String,
    val needWeight: String,

    val fastingTime: String,
    val waterAll: Int,
    val water: Int,
    val fastingRoute: String,
    val fastingId: String,
    val plainId: String,
    val allFastingTime: Int,
    val gm: Boolean,
)
