package com.braredor.photo.photorestoration.util;

import com.braredor.photo.photorestoration.bean.PicSaveBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the history record of a finished job; the id is left null so the database assigns one.
 */
public class GreenDaoBeanUtil {
    public static PicSaveBean getPicSaveBean(String resultPath, String originalPath, long time, int type) {
        String timeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
        return new PicSaveBean(null, resultPath, originalPath, time, timeString, type,
                ImagineSizeFitUtils.Companion.get().getTypeName(type), "");
    }
}
