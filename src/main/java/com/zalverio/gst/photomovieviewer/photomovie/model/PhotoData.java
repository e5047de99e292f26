/*
 * Models one photo of a photo movie: its source URI and load state, display duration, transition
 * effect, crop transform, text overlays and narration, together with the SingleBitmapSegment that
 * plays the photo and the MovieSegment used for its transition. Subclasses load the bitmap through
 * prepareData and report progress to an OnDataLoadListener. Several setters forward their value
 * straight to the single segment, so that segment must be attached with setSingleSegment before
 * they are called. toJsonObject writes the saved fields with Gson, and createPhotoDataFromJson
 * reads them back with org.json, rebuilding a SimplePhotoData with fresh segments, or returning
 * null when the photo's file is gone.
 */
package com.zalverio.gst.photomovieviewer.photomovie.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.zalverio.gst.photomovieviewer.photomovie.segment.GradientTransferSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.MovieSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.base.SingleBitmapSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fade.FadeTransferSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.fit.FitCenterScaleTransSegment;
import com.zalverio.gst.photomovieviewer.photomovie.segment.transfer.TransferSegment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract because loading is left to subclasses; the JSON reader always builds a SimplePhotoData.
 */
public abstract class PhotoData {
    private static final String TAG = "PhotoData";
    public static final int DEFAULT_DURATION = 4000; // ms
    public static final int MIN_DURATION = 500; // ms
    public static final int MAX_DURATION = 10000; // ms
    /**
     * Starting value of mTransitionDuration for every new instance until the JSON reader or a
     * setter replaces it.
     */
    public static final int DEFAULT_TRANSITION_DURATION = 500; // ms
    public static final float DEGREES_90 = 90f;
    public static final float DEGREES_180 = 180f;
    public static final float DEGREES_270 = 270f;
    /**
     * These key names are the saved format shared by toJsonObject and createPhotoDataFromJson, so
     * renaming one stops older saved data from loading.
     */
    public static final String JSON_PROPERTY_URI = "uri";
    public static final String JSON_PROPERTY_URI_ORIGINAL = "uri_original";
    private static final String JSON_PROPERTY_TRANS_X = "trans_x";
    private static final String JSON_PROPERTY_TRANS_Y = "trans_y";
    private static final String JSON_PROPERTY_SCALE_X = "scale_x";
    private static final String JSON_PROPERTY_SCALE_Y = "scale_y";
    private static final String JSON_PROPERTY_COVER_URI = "cache_cover_uri";
    private static final String JSON_PROPERTY_ANGLE = "angle";
    private static final String JSON_PROPERTY_IS_CROPPED = "is_cropped";
    private static final String JSON_PROPERTY_KEN_BURNS_RANDOM = "ken_burns_random";
    private static final String JSON_PROPERTY_NARRATION_PATH = "narration_path";
    private static final String JSON_PROPERTY_NARRATION_DURATION = "narration_duration";
    public static final String JSON_PROPERTY_URI_INCLUDE_TEXT = "uri_include_text";
    private static final String JSON_PROPERTY_TRANSITION_DURATION = "transition_duration";
    public static final String JSON_PROPERTY_ID = "id";
    private static final String JSON_PROPERTY_EFFECT = "effect";
    private static final String JSON_PROPERTY_IS_COVER = "is_cover";
    private static final String JSON_PROPERTY_DURATION = "duration";
    private static final String JSON_PROPERTY_KEN_BURNS_START_KEY = "ken_burns_start";
    private static final String JSON_PROPERTY_KEN_BURNS_END_KEY = "ken_burns_end";
    /**
     * Set only by the four-argument constructor; setSingleSegment passes it on, so with the other
     * constructors the segment receives null.
     */
    private Context context;
    private String mUriIncludeText = "";
    private String mNarrationPath;
    private int mNarrationDuration;
    private int mTransitionDuration = DEFAULT_TRANSITION_DURATION;
    /**
     * A new random UUID per instance; createPhotoDataFromJson replaces it with the saved id when
     * one is present, so the id survives a save and reload.
     */
    private String id = UUID.randomUUID().toString();
    private boolean isCropped = false;
    private float ratioW;
    private float ratioH;
    private PhotoInfo mPhotoInfo;
    private ArrayList<TextInfo> mArrayTextInfo = new ArrayList<>();
    /**
     * DISSOLVE is also the fallback when a saved effect name is not a constant of
     * TransitionEffectType.
     */
    private TransitionEffectType mTransitionEffectType = TransitionEffectType.DISSOLVE;
    private int mDuration;
    private boolean isSelected;
    /**
     * Built by createPhotoDataFromJson from the effect type and transition duration; changing
     * either one afterwards through its setter does not rebuild this segment.
     */
    private MovieSegment transferSegment;
    private boolean isTransform;
    private boolean isInLongTouch;
    private KenBurnsInfo mKenBurnsStart = new KenBurnsInfo(true);
    private KenBurnsInfo mKenBurnsEnd = new KenBurnsInfo(false);
    private boolean mIsKenBurnsEnabled;
    /**
     * Values for mState; the constructors and setState store whatever int they are given without
     * checking it against this list.
     */
    public static final int STATE_REMOTE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_LOCAL = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_BITMAP = 4;
    public static final int STATE_ERROR = -1;
    /**
     * volatile so a bitmap stored by a loading thread is seen by other threads reading it;
     * getBitmapAndRelease clears mBitmap again.
     */
    protected volatile Bitmap mBitmap;
    protected volatile Bitmap mBitmapIncludeUri;
    protected String mUriOrigin;
    /**
     * null means no transform was saved; toJsonObject writes null as an empty string and the
     * reader skips empty strings, so null survives a round trip.
     */
    protected Float mTransX, mTransY;
    protected Float mScaleX, mScaleY;
    protected Float mAngle;
    private int itemPosition;
    private String cacheCoverUri;
    private SingleBitmapSegment singleSegment;
    protected int mState;
    protected int mTargetState;
    protected String mUri;
    private int mRandomKenBurnEffect;

    /**
     * Forwards to the single segment before storing, so it throws NullPointerException if
     * setSingleSegment has not been called yet.
     */
    public void setRandomKenBurnEffect(int mRandomKenBurnEffect) {
        singleSegment.setRandomNumberKenBurnEffect(mRandomKenBurnEffect);
        this.mRandomKenBurnEffect = mRandomKenBurnEffect;
    }

    /**
     * mPhotoInfo may be null; with this constructor and the two-argument one, mDuration stays 0
     * and context stays null.
     */
    public PhotoData(String uri, int state, PhotoInfo info) {
        this.mUri = uri;
        this.mState = state;
        mPhotoInfo = info;
    }

    public PhotoData(String uri, int state) {
        this(uri, state, null);
    }

    /**
     * The only constructor that sets context and duration; the duration is not pushed to a segment
     * because none is attached at this point.
     */
    public PhotoData(Context context, String uri, int state, int duration) {
        this(uri, state, null);
        mDuration = duration;
        this.context = context;
    }

    /*
     * Information about an image or part of an image,
     * after its transformation on the screen (display)
     */
    public void setTransform(boolean isTransform) {
        // Stored here and forwarded to the segment, which must already be attached.
        this.isTransform = isTransform;
        singleSegment.setTransform(isTransform);
    }

    /**
     * Keeps the given list itself, not a copy, and hands the same reference to the segment, which
     * must already be attached.
     */
    public void setArrayTextInfos(ArrayList<TextInfo> mArrayTextInfo) {
        this.mArrayTextInfo = mArrayTextInfo;
        singleSegment.setArrayTextInfo(mArrayTextInfo);
    }

    public abstract void prepareData(int targetState, OnDataLoadListener listener);

    /**
     * Returns null until a bitmap has been set, and again after getBitmapAndRelease has taken it.
     */
    public synchronized Bitmap getBitmap() {
        return mBitmap;
    }

    public synchronized Bitmap getBitmapIncludeUri() {
        return mBitmapIncludeUri;
    }

    /**
     * Attach before any setter that forwards to the segment; the segment receives this object's
     * context, which is null unless the four-argument constructor was used.
     */
    public void setSingleSegment(SingleBitmapSegment singleSegment) {
        this.singleSegment = singleSegment;
        singleSegment.setContext(context);
    }

    /**
     * Unlike the other forwarding setters this one tolerates a missing segment, so it can run
     * before setSingleSegment; a segment attached later only has the duration if it was built with
     * it, as createPhotoDataFromJson does with getDuration().
     */
    public void setDuration(int duration) {
        mDuration = duration;
        if (singleSegment != null) {
            singleSegment.setDuration(duration);
        }
    }

    public interface OnDataLoadListener {
        void onDownloaded(PhotoData photo);

        void onDownloadProgressUpdate(PhotoData photo, int current, int total);

        void onDataLoaded(PhotoData photo, Bitmap bitmap);

        void onError(PhotoData photo, ErrorReason reason);
    }

    /**
     * Empty implementations of all four callbacks, so a caller overrides only the ones it needs.
     */
    public static class SimpleOnDataLoadListener implements OnDataLoadListener {
        @Override
        public void onDownloaded(PhotoData photo) {

        }

        @Override
        public void onDownloadProgressUpdate(PhotoData photo, int current, int total) {

        }

        @Override
        public void onDataLoaded(PhotoData photo, Bitmap bitmap) {

        }

        @Override
        public void onError(PhotoData photo, ErrorReason reason) {

        }
    }

    @Deprecated
    public void setKenBurnsEnabled(boolean isEnabled) {
        // Needs the segment attached; the stored flag is only read back by isKenBurnsEnabled and
        // is not written to JSON.
        singleSegment.setKenburnsEnabled(isEnabled);
        mIsKenBurnsEnabled = isEnabled;
    }

    @Deprecated
    public boolean isKenBurnsEnabled() {
        return mIsKenBurnsEnabled;
    }

    /**
     * Nullable Float fields and the original URI are written as strings, empty for null: mAngle
     * 90f becomes "90.0" and null becomes "". A null narration path is written as "", so after
     * reload it reads "" rather than null. Ratios, Ken Burns start and end, the cover URI, load
     * state and selection are not written.
     */
    public JsonObject toJsonObject() {
        JsonObject objectData = new JsonObject();
        objectData.addProperty(JSON_PROPERTY_ID, id);
        objectData.addProperty(JSON_PROPERTY_URI, mUri);
        objectData.addProperty(JSON_PROPERTY_URI_INCLUDE_TEXT, mUriIncludeText);
        objectData.addProperty(JSON_PROPERTY_DURATION, mDuration);
        objectData.addProperty(JSON_PROPERTY_EFFECT, getTransitionEffectType().toString());
        objectData.addProperty(JSON_PROPERTY_TRANSITION_DURATION, getTransitionDuration());
        objectData.addProperty(JSON_PROPERTY_NARRATION_PATH, mNarrationPath == null ? "" : mNarrationPath);
        objectData.addProperty(JSON_PROPERTY_NARRATION_DURATION, mNarrationDuration);
        objectData.addProperty(JSON_PROPERTY_KEN_BURNS_RANDOM, mRandomKenBurnEffect);
        objectData.addProperty(JSON_PROPERTY_IS_CROPPED, isCropped);
        objectData.addProperty(JSON_PROPERTY_ANGLE, Objects.toString(mAngle, ""));
        objectData.addProperty(JSON_PROPERTY_SCALE_X, Objects.toString(mScaleX, ""));
        objectData.addProperty(JSON_PROPERTY_SCALE_Y, Objects.toString(mScaleY, ""));
        objectData.addProperty(JSON_PROPERTY_TRANS_X, Objects.toString(mTransX, ""));
        objectData.addProperty(JSON_PROPERTY_TRANS_Y, Objects.toString(mTransY, ""));
        objectData.addProperty(JSON_PROPERTY_URI_ORIGINAL, Objects.toString(mUriOrigin, ""));

        // Each overlay becomes one object in the text_infos array, in list order; the reader
        // passes each entry of that array to TextInfo.createTextInfoFromJson.
        JsonArray array = new JsonArray();
        for (TextInfo entity : getArrayTextInfo()) {
            JsonObject object = new JsonObject();
            object.addProperty("text", entity.getText());
            object.addProperty("text_infos", entity.getScale());
            object.addProperty("text_size", entity.getTextSize());
            object.addProperty("text_color", entity.getTextColor());
            object.addProperty("text_align", entity.getAlign());
            object.addProperty("text_font", entity.getFontUri());
            object.addProperty("text_degrees", entity.getDegrees());
            object.addProperty("text_x", entity.getX());
            object.addProperty("text_y", entity.getY());
            object.addProperty("text_layout_x", entity.getLayoutX());
            object.addProperty("text_layout_y", entity.getLayoutY());
            array.add(object);
        }
        objectData.add("text_infos", array);
        return objectData;
    }

    public static PhotoData createPhotoDataFromJson(Context ctx, JSONObject object) {
        try {
            String uri = object.getString("uri");
            boolean exists = uri.startsWith("drawable://") ?
                    true : new File(uri).exists();
            if (!exists) return null;
            // The rebuilt photo always starts in STATE_LOCAL, whatever state it had when saved.
            PhotoData pd = new SimplePhotoData(ctx, uri, PhotoData.STATE_LOCAL);
            if (object.has(PhotoData.JSON_PROPERTY_ID)) pd.setId(object.getString(PhotoData.JSON_PROPERTY_ID));
            pd.setUriIncludeText(object.getString(PhotoData.JSON_PROPERTY_URI_INCLUDE_TEXT));
            // setDuration runs before a segment exists, so the duration reaches the segment
            // through its constructor two steps below.
            pd.setDuration(object.getInt(PhotoData.JSON_PROPERTY_DURATION));
            pd.setNarrationPath(object.getString(PhotoData.JSON_PROPERTY_NARRATION_PATH));
            pd.setNarrationDuration(object.getInt(PhotoData.JSON_PROPERTY_NARRATION_DURATION));
            // Must be attached before setRandomKenBurnEffect and setArrayTextInfos below, both of
            // which forward to it without a null check.
            SingleBitmapSegment segment = new FitCenterScaleTransSegment(pd.getDuration(), 1, 1);
            pd.setSingleSegment(segment);
            pd.setRandomKenBurnEffect(object.getInt(PhotoData.JSON_PROPERTY_KEN_BURNS_RANDOM));
            if (object.has(JSON_PROPERTY_IS_CROPPED))
                pd.setCropped(object.getBoolean(JSON_PROPERTY_IS_CROPPED));

            // Each transform value is applied only when present and non-empty, since "" is how
            // toJsonObject writes null; "" leaves the field null, while "1.5" would set 1.5f.
            if (object.has(JSON_PROPERTY_ANGLE)
                    && !object.getString(JSON_PROPERTY_ANGLE).isEmpty()) {
                pd.setAngle(Float.parseFloat(object.getString(JSON_PROPERTY_ANGLE)));
            }

            if (object.has(JSON_PROPERTY_SCALE_X)
                    && !object.getString(JSON_PROPERTY_SCALE_X).isEmpty()) {
                pd.setScaleX(Float.parseFloat(object.getString(JSON_PROPERTY_SCALE_X)));
            }
            if (object.has(JSON_PROPERTY_SCALE_Y)
                    && !object.getString(JSON_PROPERTY_SCALE_Y).isEmpty()) {
                pd.setScaleY(Float.parseFloat(object.getString(JSON_PROPERTY_SCALE_Y)));
            }
            if (object.has(JSON_PROPERTY_TRANS_X)
                    && !object.getString(JSON_PROPERTY_TRANS_X).isEmpty()) {
                pd.setTransX(Float.parseFloat(object.getString(JSON_PROPERTY_TRANS_X)));
            }
            if (object.has(JSON_PROPERTY_TRANS_Y)
                    && !object.getString(JSON_PROPERTY_TRANS_Y).isEmpty()) {
                pd.setTransY(Float.parseFloat(object.getString(JSON_PROPERTY_TRANS_Y)));
            }
            if (object.has(JSON_PROPERTY_URI_ORIGINAL)) {
                String uriOriginal = object.getString(JSON_PROPERTY_URI_ORIGINAL);
                pd.setUriOrigin(uriOriginal);
            }
            ArrayList<TextInfo> arrInfo = new ArrayList<>();
            JSONArray arrayTextInfos = object.getJSONArray("text_infos");
            for (int j = 0; j < arrayTextInfos.length(); j++) {
                TextInfo entity = TextInfo.createTextInfoFromJson(arrayTextInfos.getJSONObject(j));
                arrInfo.add(entity);
            }
            pd.setArrayTextInfos(arrInfo);

            // Names that match no TransitionEffectType constant fall back to DISSOLVE instead of
            // letting valueOf throw IllegalArgumentException.
            String type = object.getString(JSON_PROPERTY_EFFECT);
            boolean checkType = checkTypeTransitionEffect(type);
            PhotoData.TransitionEffectType effectType = checkType ? PhotoData.TransitionEffectType.valueOf(type) : PhotoData.TransitionEffectType.DISSOLVE;
            pd.setTransitionEffectType(effectType);
            pd.setTransitionDuration(object.getInt(PhotoData.JSON_PROPERTY_TRANSITION_DURATION));
            MovieSegment transferSegment;
            // NONE gets a TransferSegment with every argument 0; FADE and all other effects, that
            // is DISSOLVE, PUSH and SWIPE, get a segment built with the transition duration. For
            // example FADE with 500 ms builds FadeTransferSegment(500, 1, 0, 0, 1), and PUSH
            // builds GradientTransferSegment(500, 1, 1, 1, 1).
            switch (pd.getTransitionEffectType()) {
                case NONE:
                    transferSegment = new TransferSegment(0, 0, 0, 0, 0);
                    break;
                case FADE:
                    transferSegment = new FadeTransferSegment(pd.getTransitionDuration(),
                            1, 0, 0, 1);
                    break;
                default:
                    transferSegment = new GradientTransferSegment(pd.getTransitionDuration(),
                            1, 1, 1, 1);
            }
            pd.setTransferSegment(transferSegment);
            return pd;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Case-sensitive scan over the constant names; a null value returns false because
     * name().equals(null) is false.
     */
    private static Boolean checkTypeTransitionEffect(final String value) {
        for (TransitionEffectType transitionEffectType : TransitionEffectType.values()) {
            if (transitionEffectType.name().equals(value)) {
                return true;
            }
        }
        return false;
    }

    public Float getAngle() {
        return mAngle;
    }

    public void setAngle(Float angle) {
        this.mAngle = angle;
    }

    public ArrayList<TextInfo> getArrayTextInfo() {
        return mArrayTextInfo;
    }

    /**
     * Kotlin callers use the property arrayTextInfos; it is the same list as getArrayTextInfo().
     */
    public List<TextInfo> getArrayTextInfos() {
        return mArrayTextInfo;
    }

    /**
     * Same as setArrayTextInfos(ArrayList); other lists are copied and null gives an empty list.
     */
    public void setArrayTextInfos(List<TextInfo> arrayTextInfo) {
        // An ArrayList argument is kept as the same object rather than copied; in every case the
        // ArrayList overload then forwards the list to the segment, which must already be
        // attached.
        setArrayTextInfos(arrayTextInfo instanceof ArrayList ? (ArrayList<TextInfo>) arrayTextInfo
                : new ArrayList<>(arrayTextInfo != null ? arrayTextInfo : new ArrayList<>()));
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * Hands the bitmap to the caller and drops this object's reference, so a second call, or
     * getBitmap afterwards, returns null until setBitmap stores a new one.
     */
    public Bitmap getBitmapAndRelease() {
        Bitmap bitmap = mBitmap;
        mBitmap = null;
        return bitmap;
    }

    public String getCacheCoverUri() {
        return cacheCoverUri;
    }

    public void setCacheCoverUri(String cacheCoverUri) {
        this.cacheCoverUri = cacheCoverUri;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public KenBurnsInfo getKenBurnsEnd() {
        return mKenBurnsEnd;
    }

    public void setKenBurnsEnd(KenBurnsInfo kenBurnsEnd) {
        mKenBurnsEnd = kenBurnsEnd;
    }

    public KenBurnsInfo getKenBurnsStart() {
        return mKenBurnsStart;
    }

    public void setKenBurnsStart(KenBurnsInfo kenBurnsStart) {
        mKenBurnsStart = kenBurnsStart;
    }

    public int getNarrationDuration() {
        return mNarrationDuration;
    }

    public void setNarrationDuration(int mNarrationDuration) {
        this.mNarrationDuration = mNarrationDuration;
    }

    public String getNarrationPath() {
        return mNarrationPath;
    }

    public void setNarrationPath(String mNarrationPath) {
        this.mNarrationPath = mNarrationPath;
    }

    public PhotoInfo getPhotoInfo() {
        return mPhotoInfo;
    }

    public void setPhotoInfo(PhotoInfo photoInfo) {
        mPhotoInfo = photoInfo;
    }

    public int getRandomKenBurnEffect() {
        return mRandomKenBurnEffect;
    }

    public float getRatioH() {
        return ratioH;
    }

    public void setRatioH(float ratioH) {
        this.ratioH = ratioH;
    }

    public float getRatioW() {
        return ratioW;
    }

    public void setRatioW(float ratioW) {
        this.ratioW = ratioW;
    }

    public Float getScaleX() {
        return mScaleX;
    }

    public void setScaleX(Float scaleX) {
        mScaleX = scaleX;
    }

    public Float getScaleY() {
        return mScaleY;
    }

    public void setScaleY(Float scaleY) {
        mScaleY = scaleY;
    }

    public SingleBitmapSegment getSingleSegment() {
        return singleSegment;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    /**
     * mTargetState is protected and is not assigned in this class, so this returns 0, the value of
     * STATE_REMOTE, unless a subclass sets it.
     */
    public int getTargetState() {
        return mTargetState;
    }

    public Float getTransX() {
        return mTransX;
    }

    public void setTransX(Float transX) {
        mTransX = transX;
    }

    public Float getTransY() {
        return mTransY;
    }

    public void setTransY(Float transY) {
        mTransY = transY;
    }

    public MovieSegment getTransferSegment() {
        return transferSegment;
    }

    public void setTransferSegment(MovieSegment transferSegment) {
        this.transferSegment = transferSegment;
    }

    public int getTransitionDuration() {
        return mTransitionDuration;
    }

    public void setTransitionDuration(int mTransitionDuration) {
        this.mTransitionDuration = mTransitionDuration;
    }

    public TransitionEffectType getTransitionEffectType() {
        return mTransitionEffectType;
    }

    public void setTransitionEffectType(TransitionEffectType transitionEffectType) {
        mTransitionEffectType = transitionEffectType;
    }

    public String getUri() {
        return mUri;
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getUriIncludeText() {
        return mUriIncludeText;
    }

    public void setUriIncludeText(String uriIncludeText) {
        mUriIncludeText = uriIncludeText;
    }

    public String getUriOrigin() {
        return mUriOrigin;
    }

    public void setUriOrigin(String uri) {
        mUriOrigin = uri;
    }

    public boolean isCropped() {
        return this.isCropped;
    }

    public void setCropped(boolean isCropped) {
        this.isCropped = isCropped;
    }

    public boolean isInLongTouch() {
        return isInLongTouch;
    }

    public void setInLongTouch(boolean isInLongTouch) {
        this.isInLongTouch = isInLongTouch;
    }

    /**
     * True for LOCAL, LOADING and BITMAP; REMOTE, DOWNLOADING, ERROR and any other value count as
     * not local.
     */
    public boolean isLocal() {
        return mState == STATE_LOCAL || mState == STATE_LOADING || mState == STATE_BITMAP;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isTransform() {
        return isTransform;
    }

    /**
     * The constant names are what toJsonObject stores under effect, so renaming one makes saved
     * photos with that name load as DISSOLVE.
     */
    public enum TransitionEffectType {
        NONE, DISSOLVE, FADE, PUSH, SWIPE
    }

}
