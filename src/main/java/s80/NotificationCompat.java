/*
 * Extends the platform Notification.Builder so that every chained setter returns this subtype. It
 * also adds fields the platform builder has no slot for (group key, category name, level, badge
 * level) and keeps read-back copies of the small-icon settings. Each override calls the platform
 * method and casts the result, which is the same builder object, back to Builder. The added fields
 * live only on this object and are not passed into the platform builder here.
 */
package s80;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

/**
 * Only a namespace for the nested Builder; it has no members of its own.
 */
public class NotificationCompat {
    /**
     * Static nested, so it needs no enclosing instance. Keeping the Builder type lets a chain end
     * on the added setters, e.g. new Builder(ctx, id).setContentTitle(t).setLevel(2) compiles
     * without a cast.
     */
    public static class Builder extends Notification.Builder {

        /**
         * Separate from the platform group set by setGroup; setting one never changes the other.
         */
        public String groupKey;

        /**
         * Separate from the platform category set by setCategory; the two are stored
         * independently.
         */
        public String categoryName;

        /**
         * Stays 0 until setLevel is called; badgeLevel likewise stays 0 until setBadgeLevel.
         */
        public int level;

        public int badgeLevel;

        /**
         * Last resource id passed to either int overload of setSmallIcon; 0 until one of them is
         * called.
         */
        public int smallIconRes;

        /**
         * Written only by the two-argument setSmallIcon, so the one-argument int overload leaves
         * any earlier level in place.
         */
        public int smallIconLevel;

        /**
         * Written only by setSmallIcon(Icon). The resource-id overloads don't clear it, so after
         * setSmallIcon(icon) then setSmallIcon(res), both getSmallIcon and getSmallIconRes return
         * values.
         */
        public Icon smallIcon;

        /**
         * The channel constructor exists on the platform builder from API 26, and the annotation
         * records that for lint.
         */
        @RequiresApi(api = 26)
        public Builder(Context context, String channelId) {
            super(context, channelId);
        }

        /**
         * Constructor with no channel; a channel can still be attached later through setChannelId.
         */
        public Builder(Context context) {
            super(context);
        }

        /**
         * Every override below has this shape: the platform setter returns the same builder, and
         * the cast restores this subtype so the chain can go on to setGroupKey, setLevel and the
         * other added methods.
         */
        @Override
        public Builder setChannelId(String channelId) {
            return (Builder) super.setChannelId(channelId);
        }

        @Override
        public Builder setWhen(long when) {
            return (Builder) super.setWhen(when);
        }

        @Override
        public Builder setShowWhen(boolean show) {
            return (Builder) super.setShowWhen(show);
        }

        @Override
        public Builder setUsesChronometer(boolean b) {
            return (Builder) super.setUsesChronometer(b);
        }

        @Override
        public Builder setChronometerCountDown(boolean countDown) {
            return (Builder) super.setChronometerCountDown(countDown);
        }

        /**
         * Records the resource id before delegating, so that getSmallIconRes can report it later.
         */
        @Override
        public Builder setSmallIcon(@DrawableRes int icon) {
            smallIconRes = icon;
            return (Builder) super.setSmallIcon(icon);
        }

        @Override
        public Builder setSmallIcon(Icon icon) {
            smallIcon = icon;
            return (Builder) super.setSmallIcon(icon);
        }

        /**
         * Stores both id and level; e.g. setSmallIcon(res, 3) leaves smallIconRes as res and
         * smallIconLevel as 3.
         */
        @Override
        public Builder setSmallIcon(@DrawableRes int icon, int level) {
            smallIconRes = icon;
            smallIconLevel = level;
            return (Builder) super.setSmallIcon(icon, level);
        }

        @Override
        public Builder setContentTitle(CharSequence title) {
            return (Builder) super.setContentTitle(title);
        }

        @Override
        public Builder setContentText(CharSequence text) {
            return (Builder) super.setContentText(text);
        }

        @Override
        public Builder setSubText(CharSequence text) {
            return (Builder) super.setSubText(text);
        }

        @Override
        public Builder setSettingsText(CharSequence text) {
            return (Builder) super.setSettingsText(text);
        }

        @Override
        public Builder setRemoteInputHistory(CharSequence[] text) {
            return (Builder) super.setRemoteInputHistory(text);
        }

        @Override
        public Builder setShortcutId(String shortcutId) {
            return (Builder) super.setShortcutId(shortcutId);
        }

        @Override
        public Builder setAllowSystemGeneratedContextualActions(boolean allowed) {
            return (Builder) super.setAllowSystemGeneratedContextualActions(allowed);
        }

        @Override
        public Builder setBadgeIconType(int icon) {
            return (Builder) super.setBadgeIconType(icon);
        }

        /**
         * Deprecated platform setters are overridden as well, so a chain that passes through them
         * still keeps the Builder type.
         */
        @Override
        @Deprecated
        public Builder setContentInfo(CharSequence info) {
            return (Builder) super.setContentInfo(info);
        }

        @Override
        public Builder setGroup(String group) {
            return (Builder) super.setGroup(group);
        }

        @Override
        public Builder setGroupSummary(boolean isGroupSummary) {
            return (Builder) super.setGroupSummary(isGroupSummary);
        }

        @Override
        public Builder setLocusId(LocusId locusId) {
            return (Builder) super.setLocusId(locusId);
        }

        @Override
        public Builder setSortKey(String sortKey) {
            return (Builder) super.setSortKey(sortKey);
        }

        @Override
        public Builder addExtras(Bundle extras) {
            return (Builder) super.addExtras(extras);
        }

        @Override
        public Builder setExtras(Bundle extras) {
            return (Builder) super.setExtras(extras);
        }

        @Override
        public Builder addAction(Notification.Action action) {
            return (Builder) super.addAction(action);
        }

        /**
         * The varargs reach the platform as one array; setActions replaces the whole action list,
         * whereas addAction appends to it.
         */
        @Override
        public Builder setActions(Notification.Action... actions) {
            return (Builder) super.setActions(actions);
        }

        @Override
        public Builder setStyle(Notification.Style style) {
            return (Builder) super.setStyle(style);
        }

        @Override
        public Builder setBubbleMetadata(Notification.BubbleMetadata data) {
            return (Builder) super.setBubbleMetadata(data);
        }

        @Override
        public Builder addPerson(String uri) {
            return (Builder) super.addPerson(uri);
        }

        @Override
        public Builder addPerson(Person person) {
            return (Builder) super.addPerson(person);
        }

        @Override
        public Builder setColorized(boolean colorize) {
            return (Builder) super.setColorized(colorize);
        }

        @Override
        public Builder setVisibility(int visibility) {
            return (Builder) super.setVisibility(visibility);
        }

        @Override
        public Builder setPublicVersion(Notification n) {
            return (Builder) super.setPublicVersion(n);
        }

        @Override
        public Builder setGroupAlertBehavior(int groupAlertBehavior) {
            return (Builder) super.setGroupAlertBehavior(groupAlertBehavior);
        }

        @Override
        public Builder setTimeoutAfter(long durationMs) {
            return (Builder) super.setTimeoutAfter(durationMs);
        }

        @Override
        public Builder setCustomContentView(RemoteViews contentView) {
            return (Builder) super.setCustomContentView(contentView);
        }

        @Override
        public Builder setCustomBigContentView(RemoteViews contentView) {
            return (Builder) super.setCustomBigContentView(contentView);
        }

        @Override
        public Builder setCustomHeadsUpContentView(RemoteViews contentView) {
            return (Builder) super.setCustomHeadsUpContentView(contentView);
        }

        @Override
        @Deprecated
        public Builder setContent(RemoteViews views) {
            return (Builder) super.setContent(views);
        }

        @Override
        public Builder setDeleteIntent(PendingIntent intent) {
            return (Builder) super.setDeleteIntent(intent);
        }

        @Override
        public Builder setContentIntent(PendingIntent intent) {
            return (Builder) super.setContentIntent(intent);
        }

        @Override
        public Builder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            return (Builder) super.setFullScreenIntent(intent, highPriority);
        }

        @Override
        public Builder setTicker(CharSequence tickerText) {
            return (Builder) super.setTicker(tickerText);
        }

        @Override
        @Deprecated
        public Builder setTicker(CharSequence tickerText, RemoteViews views) {
            return (Builder) super.setTicker(tickerText, views);
        }

        @Override
        @Deprecated
        public Builder setSound(Uri sound) {
            return (Builder) super.setSound(sound);
        }

        @Override
        @Deprecated
        public Builder setSound(Uri sound, int streamType) {
            return (Builder) super.setSound(sound, streamType);
        }

        @Override
        @Deprecated
        public Builder setSound(Uri sound, AudioAttributes audioAttributes) {
            return (Builder) super.setSound(sound, audioAttributes);
        }

        @Override
        @Deprecated
        public Builder setVibrate(long[] pattern) {
            return (Builder) super.setVibrate(pattern);
        }

        @Override
        @Deprecated
        public Builder setLights(@ColorInt int argb, int onMs, int offMs) {
            return (Builder) super.setLights(argb, onMs, offMs);
        }

        @Override
        public Builder setOngoing(boolean ongoing) {
            return (Builder) super.setOngoing(ongoing);
        }

        @Override
        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            return (Builder) super.setOnlyAlertOnce(onlyAlertOnce);
        }

        @Override
        public Builder setAutoCancel(boolean autoCancel) {
            return (Builder) super.setAutoCancel(autoCancel);
        }

        @Override
        public Builder setLocalOnly(boolean localOnly) {
            return (Builder) super.setLocalOnly(localOnly);
        }

        @Override
        public Builder setNumber(int number) {
            return (Builder) super.setNumber(number);
        }

        @Override
        public Builder setProgress(int max, int progress, boolean indeterminate) {
            return (Builder) super.setProgress(max, progress, indeterminate);
        }

        /**
         * The extender is handed this same object, so any setters it calls go through the
         * overrides here and still update the recorded small-icon fields.
         */
        @Override
        public Builder extend(Notification.Extender extender) {
            return (Builder) super.extend(extender);
        }

        @Override
        public Builder setLargeIcon(Bitmap icon) {
            return (Builder) super.setLargeIcon(icon);
        }

        @Override
        public Builder setLargeIcon(Icon icon) {
            return (Builder) super.setLargeIcon(icon);
        }

        @Override
        public Builder setColor(int argb) {
            return (Builder) super.setColor(argb);
        }

        @Override
        @Deprecated
        public Builder setDefaults(int defaults) {
            return (Builder) super.setDefaults(defaults);
        }

        @Override
        public Builder setCategory(String category) {
            return (Builder) super.setCategory(category);
        }

        @Override
        @Deprecated
        public Builder setPriority(int pri) {
            return (Builder) super.setPriority(pri);
        }

        /**
         * This form takes an icon id but is only an action; it leaves smallIconRes and the other
         * small-icon fields untouched.
         */
        @Override
        @Deprecated
        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            return (Builder) super.addAction(icon, title, intent);
        }

        /**
         * Returns this directly rather than casting, since no platform method stands behind it.
         */
        public Builder setGroupKey(String groupKey) {
            this.groupKey = groupKey;
            return this;
        }

        public String getGroupKey() {
            return groupKey;
        }

        public Builder setCategoryName(String categoryName) {
            this.categoryName = categoryName;
            return this;
        }

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * Any int is accepted; no range check is made here.
         */
        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public int getLevel() {
            return level;
        }

        public Builder setBadgeLevel(int badgeLevel) {
            this.badgeLevel = badgeLevel;
            return this;
        }

        public int getBadgeLevel() {
            return badgeLevel;
        }

        /**
         * Still 0 if the icon was only ever set through setSmallIcon(Icon).
         */
        public int getSmallIconRes() {
            return smallIconRes;
        }

        public int getSmallIconLevel() {
            return smallIconLevel;
        }

        /**
         * Null until setSmallIcon(Icon) is called.
         */
        public Icon getSmallIcon() {
            return smallIcon;
        }
    }
}
