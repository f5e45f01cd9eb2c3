/*
 * Builds one horizontal strip image showing a road's lanes. configLaneBitmap is the entry point:
 * it checks the lane info, has buildLaneBitmaps turn each lane into a loaded and prepared asset
 * bitmap, then has mergePics draw those bitmaps left to right with the divider image between
 * neighbours. An asset name comes from three characters per lane (lane, flag, optional property)
 * through laneFileName, and lanes whose image cannot be loaded fall back to default images. Two
 * fields are shared state between calls: missingCount counts default-image lanes per
 * configLaneBitmap call, and mergePics overwrites laneHeight on each merge.
 */
package j3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;

/**
 * 车道图片
 *
 */
public class LaneBitmapFactory {

    /**
     * Set in pixels from 44dp at construction, but every successful mergePics replaces it with the
     * first lane bitmap's height, and the merged strip uses that height for all lanes.
     */
    public int laneHeight;// 车道线高，初始为44dp

    /**
     * Only configLaneBitmap resets the count, so calling buildLaneBitmaps directly adds to
     * whatever the previous call left.
     */
    public int getMissingCount() {
        return missingCount;
    }

    public int missingCount = 0;

    /**
     * Loaded once and shared by every merge; when the asset cannot be loaded this stays null,
     * dividerWidth is 0, and lanes are drawn edge to edge.
     */
    public final Bitmap dividerBitmap;
    public final int dividerWidth;
    public final Context context;

    public LaneBitmapFactory(@NonNull Context context) {
        this.context = context;
        // dpToPx rounds, so at density 1.5 this gives 44 * 1.5 + 0.5 = 66.5, truncated to 66 px.
        laneHeight = dpToPx(context, 44.0F);
        Bitmap dividerMap = o3.AssetLoader.loadBitmap(context, "lane_dividingline_hard.png", false);
        if (dividerMap != null) {
            this.dividerBitmap = h3.BitmapUtils.prepare(dividerMap);
            this.dividerWidth = dividerBitmap.getWidth();
        } else {
            dividerBitmap = null;
            dividerWidth = 0;
        }
    }

    /**
     * The property picks the pattern. Property '1' gives lane_<lane>_bus.png, or
     * lane_<lane>_<flag>_bus.png when the flag is not '0'. Properties '2' to '5' use only the
     * flag, for example lane_1_hov.png. Any other property gives lane_<lane>.png or
     * lane_<lane>_<flag>.png. Letters are lower-cased, so lane 'A', flag 'B', property '0' yields
     * lane_a_b.png.
     */
    public final String laneFileName(char lane, char flag, char property) {
        // These int constants are the character codes of '1' through '5', so the char switch below
        // compares against the digit characters.
        final int BUS = 0x31;// 仅公交
        final int HOV  = 0x32;// HOV 车道
        final int TIDE = 0x33;// 潮汐车道
        final int VARIABLE = 0x34;  // 可变车道
        final int BICYCLE = 0x35;  // 自行车道

        StringBuilder sb = new StringBuilder("lane_");
        switch (property) {
            case BUS: {
                // 拼接小写的车道字母，例如：lane_a_bus.png, lane_a_b_bus.png
                sb.append(String.valueOf(lane).toLowerCase());
                // 如果第二个字母是 0，只拼一个字母，例如：lane_a_bus.png
                if (flag == '0') {
                    sb.append("_bus.png");
                    break;
                }
                // 拼接两个字母，例如：lane_a_b_bus.png
                sb.append("_");
                sb.append(String.valueOf(flag).toLowerCase());
                sb.append("_bus.png");
                break;
            }
            // For these four special lanes the lane character is ignored and only the flag appears
            // in the name.
            case HOV: {
                // 例如：lane_1_hov.png
                sb.append(String.valueOf(flag).toLowerCase());
                sb.append("_hov.png");
                break;
            }
            case TIDE: {
                // 例如：lane_1_tide.png
                sb.append(String.valueOf(flag).toLowerCase());
                sb.append("_tide.png");
                break;
            }
            case VARIABLE: {
                // 例如：lane_1_variable.png
                sb.append(String.valueOf(flag).toLowerCase());
                sb.append("_variable.png");
                break;
            }
            case BICYCLE: {
                // 例如：lane_1_bicycle.png
                sb.append(String.valueOf(flag).toLowerCase());
                sb.append("_bicycle.png");
                break;
            }
            // Covers '0', which buildLaneBitmaps passes for lanes without a property, and every
            // other character.
            default: {
                sb.append(String.valueOf(lane).toLowerCase());
                // 如果第二个字母是 0，只拼一个字母，例如：lane_a.png
                if (flag == '0') {
                    sb.append(".png");
                    break;
                }
                // 拼接两个字母，例如：lane_a_b.png
                sb.append("_");
                sb.append(String.valueOf(flag).toLowerCase());
                sb.append(".png");
                break;
            }
        }
        return sb.toString();
    }

    public final int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 构造整个车道背景图（多张车道线图片拼接）
     *
     * @param portraitGuideInfo 车道线数据
     * @return 车道线图片
     */
    public Bitmap configLaneBitmap(b3.LaneInfo portraitGuideInfo) {
        Bitmap laneBgBitmap = null;
        // Reset before the early returns, so a rejected call still leaves the count at 0.
        missingCount = 0;
        if (portraitGuideInfo == null || portraitGuideInfo.lane == null || portraitGuideInfo.lane
                .length() == 0 || portraitGuideInfo.newFlag == null || portraitGuideInfo.newFlag
                .length() == 0) {
            HWLog.log("nv", "configLaneBitmap return null");
            return laneBgBitmap;
        }
        int n = portraitGuideInfo.lane.length();
        // Each position in lane and newFlag describes the same lane, so the two strings must be
        // the same length; otherwise no image is built.
        if (portraitGuideInfo.newFlag.length() != n) {
            HWLog.log("nv", "configLaneBitmap return null, !=length ");
            return laneBgBitmap;
        }
        // toCharArray returns new arrays, so buildLaneBitmaps can rewrite flags without changing
        // the strings held in the lane info.
        char[] laneArray = portraitGuideInfo.lane.toCharArray();
        char[] flagArray = "".toCharArray();
        if (portraitGuideInfo.newFlag != null && portraitGuideInfo.newFlag.length() > 0) {
            flagArray = portraitGuideInfo.newFlag.toCharArray();
        }
        // Lanes without a property character (none given, or a shorter string) are drawn plain.
        char[] property = portraitGuideInfo.property == null ? "".toCharArray() : portraitGuideInfo.property.toCharArray();
        Bitmap[] lanebitmaps = buildLaneBitmaps(laneArray, flagArray, property);
        try {
            // Any exception thrown while measuring or drawing is logged, and the method then
            // returns null instead of passing the exception on.
            laneBgBitmap = mergePics(lanebitmaps);
        } catch (Exception e) {
            HWLog.log("nv", "configLaneBitmap return null, Exception:" + e.getMessage()
            );
        }
        return laneBgBitmap;
    }

    /**
     * 构造车道图片数组
     */
    public Bitmap[] buildLaneBitmaps(char[] laneArray, char[] flagArray, char[] laneProperty) {
        Bitmap[] lanebitmaps = null;
        if (laneArray == null || flagArray == null || flagArray.length != laneArray.length) {
            return lanebitmaps;
        }

        lanebitmaps = new Bitmap[laneArray.length];
        for (int i = 0; i < laneArray.length; i++) {
            // 公交车道缺图时用公交兜底图
            boolean hasMotorWay = false;
            // When laneProperty is shorter than the lane array, indexing it throws, and the
            // exception is caught here. That lane keeps its flag, hasMotorWay stays false, and the
            // name lookup below passes '0' as its property.
            try {
                switch (laneProperty[i]) {
                    // Only property '1' sets this, so only those lanes fall back to the bus
                    // default image below.
                    case '1':
                    hasMotorWay = true;
                        break;
                    case '2':
                        // hov车道
                        if (navi.sdk.callback.NaviConfig.isHovMode()) {
                            // The incoming flag is discarded, so an HOV lane always maps to
                            // lane_0_hov.png in HOV mode and to lane_1_hov.png otherwise.
                            flagArray[i] = '0';
                        } else {
                            flagArray[i] = '1';
                        }
                        break;
                    case '3':
                    case '4':
                        // For tide and variable lanes any flag other than '0' becomes '1'. For
                        // example, flag '7' with property '3' gives lane_1_tide.png.
                        if (flagArray[i] != '0') {
                            flagArray[i] = '1';
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String filename = this.laneFileName(laneArray[i], flagArray[i], i < laneProperty.length ? laneProperty[i] : '0');//每条车道对应的资源名
            // An exact default name counts as missing even if that asset loads. This happens for
            // lane 'd' or 'D' with flag '0' and no special property.
            if (filename.equals("lane_d.png")) {
                missingCount++;
            }

            lanebitmaps[i] = o3.AssetLoader.loadBitmap(context, filename, false);

            if (lanebitmaps[i] != null) {
                lanebitmaps[i] = h3.BitmapUtils.prepare(lanebitmaps[i]);
            } else {
                // Lanes with property '1' fall back to the bus default image without counting as
                // missing. All other lanes fall back to lane_d.png and add to missingCount.
                if (hasMotorWay) {
                    lanebitmaps[i] = o3.AssetLoader.loadBitmap(context, "lane_d_bus.png", false);
                } else {
                    lanebitmaps[i] = o3.AssetLoader.loadBitmap(context, "lane_d.png", false);
                    missingCount++;
                }
                // The fallback can also fail, which leaves a null entry. mergePics skips such
                // entries, except that a null first entry makes it return null.
                if (lanebitmaps[i] != null) {
                    lanebitmaps[i] = h3.BitmapUtils.prepare(lanebitmaps[i]);
                }
            }
        }

        return lanebitmaps;
    }

    /**
     * 车道背景图片拼接（车道线Bitmap素材中间添加分隔线）
     *
     * @param bitmaps 车道图片
     * @return 拼接后的图片
     */
    public final Bitmap mergePics(Bitmap[] bitmaps) {
        Bitmap result = null;
        // The first bitmap is required because its height becomes the canvas height.
        if (bitmaps == null || bitmaps.length < 1 || bitmaps[0] == null) {
            HWLog.log("nv", "mergePics return null");
            return result;
        }
        int arrayLen = bitmaps.length;
        int width = 0;
        laneHeight = bitmaps[0].getHeight();
        // A gap is reserved between each pair of entries. For example, three 60 px lanes with a 4
        // px divider give 2 * 4 + 180 = 188 px.
        width += dividerWidth * (arrayLen - 1);
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                width += bitmap.getWidth();
            }
        }

        // A new ARGB_8888 bitmap starts fully transparent, so any area not drawn below stays
        // clear.
        result = Bitmap.createBitmap(width, laneHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int startW = 0;
        for (int i = 0; i < arrayLen; i++) {
            // A null entry draws nothing and does not advance the x position, and the divider
            // after it is skipped too.
            if (bitmaps[i] != null) {
                canvas.drawBitmap(bitmaps[i], startW, 0, null);
                startW += bitmaps[i].getWidth();
                // No divider follows the last lane, which matches the arrayLen - 1 gaps counted in
                // the width.
                if (i != arrayLen - 1) {
                    if (dividerBitmap != null) {
                        canvas.drawBitmap(dividerBitmap, startW, 0, null);
                    }
                    // Advances even when dividerBitmap is null, but dividerWidth is then 0, so the
                    // next lane is drawn directly against this one.
                    startW += dividerWidth;
                }
            }
        }
        canvas.save();
        canvas.restore();
        return result;
    }
}
