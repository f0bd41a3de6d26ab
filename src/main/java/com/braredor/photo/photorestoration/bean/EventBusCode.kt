package com.braredor.photo.photorestoration.bean

/**
 * Every event is posted as one EventMessage class, so each subscriber gets every message and must
 * filter on this code.
 */
enum class EventBusCode {
    WX_LOGIN_SUCCESS, PAY_SUCCESS, LOGIN_SUCCESS, LOGINOUT_SUCCESS,SCANIMAGE_ONCLICK,
    SCANIMAGE_SELECTED_PHOTO_ALBUM,
    RECOVERY_DATA,
    ADD_DATA,
    CROP_IMG_SUCCESS,
    TAKE_IMG_SUCCESS,
    SELECTED_PICTURE_SUCCESS,
    CHOOSE_NUM, //更改选中数量
    PICIMAGE_SAVE_PIC, //处理完图片，选择保存对应的图片  分享
    VIEWPAGER_POSITION, //视频教程 viewpager切换

    SCAN_DONE,//扫描结束
    SCAN_REFRESH,//扫描重置
    SAVE_SUCESS,//保存并退出
    SAVE_DONE,//保存完毕

    NOT_ENOUGH_STORAGE_SACAN,
    PHOTO_SIZE,
    SCAN_CACHE_TOAST,
    ACTIVITY_SORT,
    INTENT_DESTORY,  //用户预览保存之前如果内存不足，就跳转到界面  当按下返回的时候  回到上一个页面  如果是相机页面就不对保存的页面进行销毁，继续展示 如果是图片选择中进行的操作  就返回图片预览界面
    SELECT_ORDER_PIC,
    REPAIR_OVER;  //如果修复完成，就关闭扫描界面
}
