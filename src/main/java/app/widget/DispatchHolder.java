/*
 * Holds four untyped slots whose meaning is fixed by the int `kind` that each constructor sets,
 * and every method casts those slots back to the types its role needs. One group of roles relays
 * media-source load and DRM events after remapping the window index and period id through onValid.
 * Another chains variable frames for a script evaluator. Others persist a Bundle as JSON in
 * SharedPreferences, apply ImageView tint, run database writes in transactions, bridge support
 * action-mode callbacks to framework ones, serialize tasks on an executor, register definition
 * modules, or validate fields before building a value object. A method only works on an instance
 * made by the constructor for its role; on any other role the casts fail or the slots are null.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import appview.ActionModeCallback;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.appcompat.widget.DrawableUtils;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.core.SolverVariable;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ViewCompat;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import kotlin.jvm.internal.Intrinsics;
import appview.ActionModeWrapper;

import async.CallbackTask;


import callbacks.CallbackDefaults;


import com.bumptech.glide.load.data.i_2;

import common.CharMatcherBase;

import config.ConfigDefaults;


import dao.DeleteStatement;
import dao.EntryInsertionAdapter;
import dao.StoredEntry;

import drm.DrmEventDispatcher;
import drm.DrmEventListener;

import executor.WorkExecutor;

import factories.InstanceFactory;

import hooks.TaskHook;

import instances.InstanceRegistry;

import interpreter.Evaluator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import listeners.ListenerAdapter;

import logging.AppLogger;

import measurement.FileUtils;
import measurement.PreferenceStore;


import modules.DefinitionModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.SourceHolder;
import player.SourceList;

import registry.ModuleRegistry;

import report.ActivityUtils;
import report.AdCallback;
import report.BinaryImage;


import room.CopyOpenHelper;
import app.db.wrap.Database;
import room.InsertionAdapter;
import room.SharedStatement;

import script.DateUtils2;
import script.DeferredValue;
import script.InterruptValue;
import script.NumberValue;
import script.PlatformModule;
import script.RequireFunction;
import script.ScriptValue;
import script.Statement;
import script.StatementList;
import script.StatementValues;

import signal.CancelListener;

import solver.ObjectPool;

import source.AdPresenter;
import source.CompositeSource;
import source.LoadData;
import source.LoadEvent;
import source.NativeAdImageWrapper;
import source.PeriodId;
import source.SourceEventListener;

import sqlite.CompiledStatement;
import sqlite.OpenHelper;
import sqlite.OpenHelperConfig;
import sqlite.OpenHelperFactory;

import stacktrace.FrameProcessor;

import styling.StyledAttributes;


import tint.DrawableFixes;
import tint.DrawableTinter;
import tint.TintState;


/** @noinspection rawtypes, unchecked */
public final class DispatchHolder
        implements ActionModeCallback, CancelListener, OpenHelperFactory, SourceEventListener, DrmEventListener {

    /**
     * Process-wide instance, assigned only by getInstance; it is a kind 0 holder.
     */
    public static DispatchHolder instance;

    /** Selects which role this instance plays; every constructor sets it. */
    public int kind;

    /** Role-dependent reference; cast at each read site. */
    public Object primary;

    /** Role-dependent reference; cast at each read site. */
    public Object secondary;

    /** Role-dependent reference; cast at each read site. */
    public Object tertiary;

    /** Role-dependent reference; cast at each read site. */
    public Object quaternary;

    /**
     * Stores four views in slot order under a caller-chosen kind and does no other setup.
     */
    public DispatchHolder(ConstraintLayout root, RecyclerView viewPager,
                          SwipeRefreshLayout icNotification, TextView tvWarning,
                          int discriminator) {
        this.kind = discriminator;
        this.primary = root;
        this.secondary = viewPager;
        this.tertiary = icNotification;
        this.quaternary = tvWarning;
    }

    /**
     * Creates the kind 0 holder on the first call and returns that same object on every later
     * call, ignoring the arguments passed then. The method is synchronized, so two threads racing
     * on the first call still build only one instance.
     */
    public static synchronized DispatchHolder getInstance(Context context, WorkExecutor config) {
        if (instance == null) {
            instance = new DispatchHolder(context, config);
        }
        return instance;
    }

    @Override
    public final void dispatchLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadData loadEventInfo) {
        // Kind 8 forwards the load data unchanged, and every other kind first passes it through
        // adjustTimestamps. onValid must run before the cast, because it may replace the
        // dispatcher in secondary with one bound to the resolved index and period.
        switch (this.kind) {
            default:
                if (onValid(windowIndex, mediaPeriodId)) {
                    ((NativeAdImageWrapper) this.secondary).loadCompleted(adjustTimestamps(loadEventInfo));
                }
                break;
            case 8:
                if (onValid(windowIndex, mediaPeriodId)) {
                    ((NativeAdImageWrapper) this.secondary).loadCompleted(loadEventInfo);
                }
                break;
        }
    }

    /**
     * Creates the override TintState in tertiary on first use and marks its list as set.
     * updateImageTint then reapplies tint, preferring this state over the default one in
     * secondary.
     */
    public final void setImageTintList(ColorStateList tint) {
        if ((TintState) this.tertiary == null) {
            this.tertiary = new TintState();
        }
        TintState tintInfo = (TintState) this.tertiary;
        tintInfo.tintList = tint;
        tintInfo.hasTintList = true;
        updateImageTint();
    }

    /**
     * Same as setImageTintList, but records the blend mode. A caller may set the list and the mode
     * in either order, because each setter reapplies tint with whatever is stored so far.
     */
    public final void setImageTintMode(PorterDuff.Mode tintMode) {
        if ((TintState) this.tertiary == null) {
            this.tertiary = new TintState();
        }
        TintState tintInfo = (TintState) this.tertiary;
        tintInfo.tintMode = tintMode;
        tintInfo.hasTintMode = true;
        updateImageTint();
    }

    /**
     * Returns a new kind 14 frame whose parent is this frame and which shares this frame's
     * evaluator, so lookups that miss in the child fall through to this frame.
     */
    public final DispatchHolder createChild() {
        return new DispatchHolder(this, (Evaluator) this.secondary);
    }

    /**
     * Hands the value to the evaluator in secondary with this frame as the scope, so names it
     * resolves come from this frame and its parents.
     */
    public final ScriptValue evaluate(ScriptValue callback) {
        return ((Evaluator) this.secondary).evaluate(this, callback);
    }

    /**
     * Kind 18 serial queue: the new work is chained onto the tail task kept in secondary and runs
     * on the executor in primary. The lock on tertiary makes reading and replacing the tail one
     * step, so two concurrent submissions cannot chain onto the same tail. The caller receives the
     * continuation that produces the callable's result. The stored tail is a further TaskHook
     * continuation, and the next submission waits on that.
     */
    public final Task submitTask(Callable task) {
        synchronized (this.tertiary) {
            Task subscription = ((Task) this.secondary).continueWith((Executor) this.primary,
                    new CallbackTask(3, this, task));
            this.secondary = subscription.continueWith((Executor) this.primary,
                    new TaskHook(this, 28));
            return subscription;
        }
    }

    /**
     * Same queueing as submitTask, but uses continueWithTask, so the continuation's result must
     * itself be a Task. The returned task completes only when that inner task completes, and later
     * submissions wait for it too.
     */
    public final Task submitTaskChained(Callable task) {
        synchronized (this.tertiary) {
            Task subscription = ((Task) this.secondary).continueWithTask((Executor) this.primary,
                    new CallbackTask(3, this, task));
            this.secondary = subscription.continueWith((Executor) this.primary,
                    new TaskHook(this, 28));
            return subscription;
        }
    }

    @Override
    public final void dispatchLoadStarted(int windowIndex, PeriodId mediaPeriodId,
                                          LoadEvent loadEventInfo, LoadData mediaLoadData) {
        // Same dispatch as dispatchLoadCompleted: kind 8 passes the media load data as given,
        // other kinds adjust its timestamps first, and nothing is sent when onValid rejects the
        // period.
        switch (this.kind) {
            default:
                if (onValid(windowIndex, mediaPeriodId)) {
                    ((NativeAdImageWrapper) this.secondary).loadStarted(
                            loadEventInfo, adjustTimestamps(mediaLoadData));
                }
                break;
            case 8:
                if (onValid(windowIndex, mediaPeriodId)) {
                    ((NativeAdImageWrapper) this.secondary).loadStarted(loadEventInfo, mediaLoadData);
                }
                break;
        }
    }

    /**
     * Kind 15: returns the cached Bundle in tertiary and reads SharedPreferences only while that
     * cache is null. The stored string is a JSON array of objects with keys n (name), t (type
     * code) and v (value as text). For example, [{"n":"a","t":"l","v":"5"}] yields a long a = 5.
     */
    public final Bundle loadBundleFromPreferences() {
        if ((Bundle) this.tertiary == null) {
            String bundleString = ((PreferenceStore) this.quaternary).getPreferences().getString(
                    (String) this.primary, null);
            if (bundleString != null) {
                try {
                    Bundle bundle = new Bundle();
                    JSONArray array = new JSONArray(bundleString);
                    // Each entry is parsed inside its own try, so one bad entry is logged and
                    // dropped while the rest of the array still loads.
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            JSONObject jsonObject = array.getJSONObject(i);
                            String key = jsonObject.getString("n");
                            String type = jsonObject.getString("t");
                            // Only the codes s, d and l are restored, as String, double and long.
                            // Any other code is logged with its value and the entry is skipped.
                            switch (type) {
                                case "s":
                                    bundle.putString(key, jsonObject.getString("v"));
                                    break;
                                case "d":
                                    bundle.putDouble(key,
                                            Double.parseDouble(jsonObject.getString("v")));
                                    break;
                                case "l":
                                    bundle.putLong(key,
                                            Long.parseLong(jsonObject.getString("v")));
                                    break;
                                default:
                                    ((FileUtils) ((PreferenceStore) this.quaternary).service).getLogger().warning.logValue(type,
                                            "Unrecognized persisted bundle type. Type");
                                    break;
                            }
                        } catch (JSONException | NumberFormatException inner) {
                            ((FileUtils) ((PreferenceStore) this.quaternary).service).getLogger().warning.log(
                                    "Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    // The cache is set only after the whole array has been read, so a failure to
                    // parse the array itself leaves tertiary null.
                    this.tertiary = bundle;
                } catch (JSONException e) {
                    ((FileUtils) ((PreferenceStore) this.quaternary).service).getLogger().warning.log(
                            "Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            // With nothing stored, or an unreadable array, the default Bundle from the constructor
            // becomes the cache. That same object is then returned by later calls, so edits made
            // to it are kept.
            if ((Bundle) this.tertiary == null) {
                this.tertiary = (Bundle) this.secondary;
            }
        }
        return (Bundle) this.tertiary;
    }

    /**
     * Walks the statements in order and keeps only the last result, so an empty argument list
     * returns UNDEFINED. A result is passed to the evaluator in the given context only when it is
     * a DeferredValue or a DateUtils2; any other result is used as is. The global frame in
     * tertiary must be non-null, and this is checked on every iteration.
     */
    public final ScriptValue evaluateStatements(DispatchHolder context, Statement... statements) {
        ScriptValue result = ScriptValue.UNDEFINED;
        for (Statement statement : statements) {
            result = StatementValues.of(statement);
            ActivityUtils.checkNotNull((DispatchHolder) this.tertiary);
            if ((result instanceof DeferredValue) ||
                    (result instanceof DateUtils2)) {
                result = ((Evaluator) this.primary).evaluate(context, result);
            }
        }
        return result;
    }

    /**
     * A null bundle is treated as empty, and an empty bundle removes the key instead of storing an
     * empty array. Each non-null value is written as its toString text with a type code. For
     * example, x = 2.5 as a Double becomes {"n":"x","v":"2.5","t":"d"}. Null values are skipped
     * without a log entry.
     */
    public final void saveBundleToPreferences(Bundle bundle) {
        String key;
        if (bundle == null) {
            bundle = new Bundle();
        }
        SharedPreferences.Editor editor =
                ((PreferenceStore) this.quaternary).getPreferences().edit();

        if (bundle.size() == 0) {
            editor.remove((String) this.primary);
        } else {
            key = (String) this.primary;
            JSONArray values = new JSONArray();
            for (String attributeKey : bundle.keySet()) {
                Object value = bundle.get(attributeKey);
                if (value != null) {
                    try {
                        JSONObject entry = new JSONObject();
                        entry.put("n", attributeKey);
                        entry.put("v", value.toString());
                        if (value instanceof String) {
                            entry.put("t", "s");
                        } else if (value instanceof Double) {
                            entry.put("t", "d");
                        } else if (value instanceof Long) {
                            entry.put("t", "l");
                        } else {
                            ((FileUtils) ((PreferenceStore) this.quaternary).service)
                                    .getLogger().warning.logValue(value.getClass(),
                                            "Cannot serialize bundle value to SharedPreferences. Type");
                            // Types other than String, Double and Long have already been logged,
                            // and continue keeps their half-built entry out of the array. Loading
                            // therefore never meets an unknown type written by this method.
                            continue;
                        }
                        values.put(entry);
                    } catch (JSONException e) {
                        ((FileUtils) ((PreferenceStore) this.quaternary).service)
                                .getLogger().warning.logValue(e,
                                        "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            // The whole bundle is stored as one JSON string under the key in primary, replacing
            // any earlier value.
            editor.putString(key, values.toString());
        }

        // apply writes in the background and does not report failure, which is why the cache is
        // updated right after instead of re-reading.
        editor.apply();

        // Replaces the cache with the saved bundle, so a following loadBundleFromPreferences
        // returns this exact object without touching SharedPreferences.
        this.tertiary = bundle;
    }

    /**
     * Evaluates the block's statements in index order in this frame. It stops at the first
     * InterruptValue and returns that value, so the caller can react to it. An empty block returns
     * UNDEFINED, and otherwise the last statement's result is returned.
     */
    public final ScriptValue evaluateBlock(StatementList block) {
        ScriptValue result = ScriptValue.UNDEFINED;
        Iterator<Integer> iterator = block.indices();

        while (iterator.hasNext()) {
            int statementIdx = (Integer) iterator.next();
            result = ((Evaluator) this.secondary).evaluate(this, block.get(statementIdx));
            if (result instanceof InterruptValue) {
                break;
            }
        }

        return result;
    }

    @Override
    public final void dispatchLoadCanceled(int windowIndex, PeriodId mediaPeriodId) {
        // Both branches are the same. The cast of tertiary comes after onValid, which may have
        // swapped in a DRM dispatcher bound to the resolved index and period.
        switch (this.kind) {
            default:
                if (onValid(windowIndex, mediaPeriodId)) {
                    ((DrmEventDispatcher) this.tertiary).loadCanceled();
                }
                break;
            case 8:
                if (onValid(windowIndex, mediaPeriodId)) {
                    ((DrmEventDispatcher) this.tertiary).loadCanceled();
                }
                break;
        }
    }

    @Override
    public final void dispatchLoadError(int i, PeriodId mediaPeriodId, LoadEvent loadEventInfo, LoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Kind 8 passes the load data as given, and other kinds adjust its timestamps first. The
        // error and the canceled flag are forwarded unchanged either way.
        switch (this.kind) {
            default:
                if (onValid(i, mediaPeriodId)) {
                    ((NativeAdImageWrapper) this.secondary).loadError(
                            loadEventInfo, adjustTimestamps(mediaLoadData), error, wasCanceled);
                }
                break;
            case 8:
                if (onValid(i, mediaPeriodId)) {
                    ((NativeAdImageWrapper) this.secondary).loadError(
                            loadEventInfo, mediaLoadData, error, wasCanceled);
                }
                break;
        }
    }

    @Override
    public final void dispatchUploadError(int i, PeriodId mediaPeriodId, Exception error) {
        // Forwards the error to the DRM dispatcher only when onValid resolves the period;
        // otherwise the error is dropped without notice.
        switch (this.kind) {
            default:
                if (onValid(i, mediaPeriodId)) {
                    ((DrmEventDispatcher) this.tertiary).uploadError(error);
                }
                return;
            case 8:
                if (onValid(i, mediaPeriodId)) {
                    ((DrmEventDispatcher) this.tertiary).uploadError(error);
                }
                return;
        }
    }

    /**
     * Checks this frame's own bindings in tertiary first, then recurses through the parent in
     * primary. The nearest definition wins, so a child binding shadows a parent's. When the root
     * has no parent and the name is still missing, it throws IllegalArgumentException, for example
     * "foo is not defined".
     */
    public final ScriptValue lookupValue(String varName) {
        if (((Map) this.tertiary).containsKey(varName)) {
            return (ScriptValue) ((Map) this.tertiary).get(varName);
        }
        DispatchHolder parentContext =
                (DispatchHolder) this.primary;
        if (parentContext != null) {
            return parentContext.lookupValue(varName);
        }
        throw new IllegalArgumentException(
                String.format("%s is not defined", varName));
    }

    /**
     * Binds the name in this frame only, never in a parent, which lets a child shadow an outer
     * name. A name that is a key in the quaternary map is left untouched. A null value deletes the
     * local binding, so later lookups see the parent's value again.
     */
    public final void declareValue(String varName, ScriptValue value) {
        if (((Map) this.quaternary).containsKey(varName)) return;
        if (value != null) {
            ((Map) this.tertiary).put(varName, value);
        } else {
            ((Map) this.tertiary).remove(varName);
        }
    }

    /**
     * When the name is not local but some ancestor defines it, the write goes to the nearest
     * ancestor that has it. For example, with x defined only in the parent, assigning x in the
     * child updates the parent. Otherwise it binds locally, with the same quaternary-key guard and
     * null-removes rule as declareValue.
     */
    public final void assignValue(String varName, ScriptValue value) {
        if (!((Map) this.tertiary).containsKey(varName)) {
            DispatchHolder context = (DispatchHolder) this.primary;
            if (context != null && context.hasValue(varName)) {
                ((DispatchHolder) this.primary).assignValue(varName, value);
                return;
            }
        }
        if (((Map) this.quaternary).containsKey(varName)) return;
        if (value != null) {
            ((Map) this.tertiary).put(varName, value);
        } else {
            ((Map) this.tertiary).remove(varName);
        }
    }

    /**
     * True when this frame or any ancestor binds the name. assignValue uses it to decide whether
     * to write upward.
     */
    public final boolean hasValue(String varName) {
        if (((Map) this.tertiary).containsKey(varName)) return true;
        DispatchHolder context = (DispatchHolder) this.primary;
        if (context != null) {
            return context.hasValue(varName);
        }
        return false;
    }

    /**
     * Kind 1 bridge: converts the support mode and menu into framework wrappers taken from the
     * caches, so the framework callback sees the same wrapper objects across calls for the same
     * mode and menu.
     */
    @Override
    public final boolean onCreateActionMode2(androidx.appcompat.view.ActionMode mode, SupportMenu menu) {
        return ((ActionMode.Callback) this.primary).onCreateActionMode(
                getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    @Override
    public final boolean onPrepareActionMode2(androidx.appcompat.view.ActionMode mode, SupportMenu menu) {
        return ((ActionMode.Callback) this.primary).onPrepareActionMode(
                getActionModeWrapper(mode), getMenuWrapper(menu));
    }

    /**
     * Builds the delegate helper from the factory in quaternary with the same config, then wraps
     * it in a CopyOpenHelper. That helper also gets the name in primary, the file in secondary,
     * the callable in tertiary and the schema version from the config's callback.
     */
    @Override
    public final OpenHelper createOpenHelper(OpenHelperConfig config) {
        return new CopyOpenHelper(config.context, (String) this.primary,
                (File) this.secondary, (Callable) this.tertiary, config.callback.version,
                ((OpenHelperFactory) this.quaternary).createOpenHelper(config));
    }

    /**
     * Kind 2. The order of precedence decides which tint wins. When the view's own image tint list
     * or mode is set and the SDK check passes, those values are applied and the method returns.
     * Otherwise the override state in tertiary is used, and otherwise the default state in
     * secondary. A view without a drawable is left alone.
     */
    public final void updateImageTint() {
        Drawable imageDrawable = ((ImageView) this.primary).getDrawable();
        if (imageDrawable != null) {
            DrawableFixes.fixDrawable(imageDrawable);
        }
        if (imageDrawable != null) {
            boolean applied = false;
            int sdkInt = Build.VERSION.SDK_INT;
            // Below API 21 the first branch never runs. On 21 it always runs. Above 21 it runs
            // only when a default tint exists in secondary.
            boolean sdkMatchesBackport = (sdkInt > 21) ? this.secondary != null : sdkInt == 21;
            if (sdkMatchesBackport) {
                // The scratch TintState in quaternary is reused and cleared on every call, so a
                // list or mode from an earlier call cannot leak into this one.
                if ((TintState) this.quaternary == null) {
                    this.quaternary = new TintState();
                }
                TintState tmp = (TintState) this.quaternary;
                tmp.tintList = null;
                tmp.hasTintList = false;
                tmp.tintMode = null;
                tmp.hasTintMode = false;
                ColorStateList imageTintList = ((ImageView) this.primary).getImageTintList();
                if (imageTintList != null) {
                    tmp.hasTintList = true;
                    tmp.tintList = imageTintList;
                }
                PorterDuff.Mode imageTintListMode = ((ImageView) this.primary).getImageTintMode();
                if (imageTintListMode != null) {
                    tmp.hasTintMode = true;
                    tmp.tintMode = imageTintListMode;
                }
                if (tmp.hasTintList || tmp.hasTintMode) {
                    DrawableTinter.tintDrawable(imageDrawable, tmp,
                            ((ImageView) this.primary).getDrawableState());
                    applied = true;
                }
                if (applied) {
                    return;
                }
            }

            // Reached when the view has no own tint, or the first branch did not run. The override
            // in tertiary is applied when present, and secondary is only a fallback.
            TintState source = (TintState) this.tertiary;
            if (source != null) {
                DrawableTinter.tintDrawable(imageDrawable, source,
                        ((ImageView) this.primary).getDrawableState());
            } else {
                source = (TintState) this.secondary;
                if (source != null) {
                    DrawableTinter.tintDrawable(imageDrawable, source,
                            ((ImageView) this.primary).getDrawableState());
                }
            }
        }
    }

    /**
     * Collects the name of every missing required field before throwing, so one exception lists
     * them all. For example, size and name both null gives "Missing required properties: size
     * name". The fourth field in quaternary is optional and may be null.
     */
    public final BinaryImage buildBinaryImage() {
        String errors = "";
        if (((Long) this.primary) == null) {
            errors = " baseAddress";
        }
        if (((Long) this.secondary) == null) {
            errors = errors + " size";
        }
        if (((String) this.tertiary) == null) {
            errors = errors + " name";
        }
        if (!errors.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + errors);
        }
        return new BinaryImage((Long) this.primary,
                (Long) this.secondary,
                (String) this.tertiary,
                (String) this.quaternary);
    }

    @Override
    public final void dispatchRetry(int i, PeriodId mediaPeriodId) {
        // Both branches are the same. They notify the DRM dispatcher of a retry after onValid has
        // rebound it, and do nothing for an unresolved period.
        switch (this.kind) {
            default:
                if (onValid(i, mediaPeriodId)) {
                    ((DrmEventDispatcher) this.tertiary).retry();
                }
                break;
            case 8:
                if (onValid(i, mediaPeriodId)) {
                    ((DrmEventDispatcher) this.tertiary).retry();
                }
                break;
        }
    }

    /**
     * Works like buildBinaryImage, but all four fields are required here. With every field null
     * the message ends in " platform version buildVersion jailbroken", in that order.
     */
    public final AdCallback buildDeviceInfo() {
        String errors = "";
        if (((Integer) this.primary) == null) {
            errors = " platform";
        }
        if (((String) this.secondary) == null) {
            errors = errors + " version";
        }
        if (((String) this.tertiary) == null) {
            errors = errors + " buildVersion";
        }
        if (((Boolean) this.quaternary) == null) {
            errors = errors + " jailbroken";
        }
        if (!errors.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + errors);
        }
        return new AdCallback((Integer) this.primary,
                (String) this.secondary,
                (String) this.tertiary,
                (Boolean) this.quaternary);
    }

    @Override
    public final void dispatchProgress(int i, PeriodId mediaPeriodId, int byteCount) {
        // The byte count is passed through as given. The dispatcher is cast only after onValid may
        // have replaced it.
        switch (this.kind) {
            default:
                if (onValid(i, mediaPeriodId)) {
                    ((DrmEventDispatcher) this.tertiary).progress(byteCount);
                }
                break;
            case 8:
                if (onValid(i, mediaPeriodId)) {
                    ((DrmEventDispatcher) this.tertiary).progress(byteCount);
                }
                break;
        }
    }

    /**
     * Kind 6: must run off the main thread, which the database asserts. A null key is bound as SQL
     * NULL at parameter 1. If the delete throws, the transaction ends without being marked
     * successful, so nothing is committed, and the shared statement is still released in finally.
     */
    public final void deleteByKey(String sha256) {
        ((Database) this.primary).assertNotMainThread();
        CompiledStatement statement = ((SharedStatement) this.tertiary).acquire();
        if (sha256 == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(sha256, 1);
        }
        ((Database) this.primary).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((Database) this.primary).setTransactionSuccessful();
        } finally {
            ((Database) this.primary).endTransaction();
            ((SharedStatement) this.tertiary).release(statement);
        }
    }

    /**
     * Runs the second shared statement in quaternary with no bindings, inside its own transaction.
     * It has the same main-thread assertion and the same release-in-finally rule as deleteByKey.
     */
    public final void deleteAll() {
        ((Database) this.primary).assertNotMainThread();
        CompiledStatement statement = ((SharedStatement) this.quaternary).acquire();
        ((Database) this.primary).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((Database) this.primary).setTransactionSuccessful();
        } finally {
            ((Database) this.primary).endTransaction();
            ((SharedStatement) this.quaternary).release(statement);
        }
    }

    /**
     * Finds the wrapper for this support mode by identity (==) in the tertiary list, skipping null
     * slots. When none matches, it creates a wrapper and appends it, so each mode gets one wrapper
     * that is reused on later callbacks.
     */
    public final ActionModeWrapper getActionModeWrapper(androidx.appcompat.view.ActionMode mode) {
        int initialCallbackCount = ((ArrayList) this.tertiary).size();
        for (int i = 0; i < initialCallbackCount; i++) {
            ActionModeWrapper actionModeWrapper = (ActionModeWrapper) ((ArrayList) this.tertiary).get(i);
            if (actionModeWrapper != null && actionModeWrapper.wrappedMode == mode) {
                return actionModeWrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) this.secondary, mode);
        ((ArrayList) this.tertiary).add(wrapper);
        return wrapper;
    }

    @Override
    public final void onIdle() {}

    /**
     * Kind 4: clears the view's animation, then tells the container to end the view's pending
     * transition, and only after that calls b on tertiary.
     */
    @Override
    public final void onCancel() {
        ((View) this.primary).clearAnimation();
        ((ViewGroup) this.secondary).endViewTransition((View) this.primary);
        ((androidx.fragment.app.g_2) this.tertiary).b();
    }

    @Override
    public final void dispatchLoadReady(int i, PeriodId mediaPeriodId) {
        // Both branches are the same and signal the DRM dispatcher once onValid accepts the
        // period.
        switch (this.kind) {
            default:
                if (onValid(i, mediaPeriodId)) {
                    ((DrmEventDispatcher) this.tertiary).loadReady();
                }
                break;
            case 8:
                if (onValid(i, mediaPeriodId)) {
                    ((DrmEventDispatcher) this.tertiary).loadReady();
                }
                break;
        }
    }

    /**
     * Looks up the framework menu wrapper for this support menu in the SimpleArrayMap. On a miss
     * it creates one and caches it under that menu, so repeat callbacks get the same wrapper.
     */
    public final Menu getMenuWrapper(SupportMenu realMenu) {
        Menu menu =
                (Menu) ((SimpleArrayMap) this.quaternary).getOrDefault(realMenu, null);
        if (menu == null) {
            MenuWrapperICS wrapper =
                    new MenuWrapperICS((Context) this.secondary, realMenu);
            ((SimpleArrayMap) this.quaternary).put(realMenu, wrapper);
            menu = wrapper;
        }
        return menu;
    }

    /**
     * Kind 6: inserts through the adapter in secondary inside a transaction. If insert throws,
     * endTransaction runs without the success mark, so the insert is not committed.
     */
    public final void insertEntity(StoredEntry file) {
        ((Database) this.primary).assertNotMainThread();
        ((Database) this.primary).beginTransaction();
        try {
            ((InsertionAdapter) this.secondary).insert(file);
            ((Database) this.primary).setTransactionSuccessful();
        } finally {
            ((Database) this.primary).endTransaction();
        }
    }

    /**
     * Kind 2: reads AppCompatImageView attributes. Index 1 is read as a resource id, index 2 as a
     * ColorStateList and index 3 as an int mode. The attribute data is also saved on the view so
     * it can be inspected. The finally block recycles the attributes on every path, including the
     * early returns below.
     */
    public final void loadImageAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = ((ImageView) this.primary).getContext();
        int[] styleable = androidx.appcompat.R.styleable.AppCompatImageView;
        StyledAttributes attributes = StyledAttributes.obtain(context, attrs, styleable, defStyleAttr);
        ViewCompat.saveAttributeDataForStyleable((View) this.primary, ((ImageView) this.primary).getContext(), styleable, attrs, (TypedArray) attributes.typedArray, defStyleAttr, 0);
        try {
            Drawable drawable = ((ImageView) this.primary).getDrawable();
            if (drawable == null) {
                // The default -1 is read as no resource. A source drawable is loaded only when the
                // view has none yet, so one set before this call is kept.
                int srcResId = attributes.getResourceId(1, -1);
                if (srcResId != -1) {
                    drawable = AppCompatResources.getDrawable(((ImageView) this.primary).getContext(), srcResId);
                    if (drawable != null) {
                        ((ImageView) this.primary).setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableFixes.fixDrawable(drawable);
            }
            if (attributes.hasValue(2)) {
                ColorStateList tintList = attributes.getColorStateList(2);
                int fileType = Build.VERSION.SDK_INT;
                ((ImageView) this.primary).setImageTintList(tintList);
                // Only on API 21, and only when the view has both a drawable and a tint list, the
                // drawable's state is refreshed from the view and the drawable is set again on the
                // view.
                if (fileType == 21) {
                    Drawable imageDrawable = ((ImageView) this.primary).getDrawable();
                    if (imageDrawable != null && ((ImageView) this.primary).getImageTintList() != null) {
                        if (imageDrawable.isStateful()) {
                            imageDrawable.setState(((ImageView) this.primary).getDrawableState());
                        }
                        ((ImageView) this.primary).setImageDrawable(imageDrawable);
                    }
                }
            }
            if (attributes.hasValue(3)) {
                // The raw int, or -1 when absent, is turned into a PorterDuff.Mode by
                // DrawableUtils.parseTintMode, which falls back to null.
                int tintMode = attributes.getInt(3, -1);
                PorterDuff.Mode tintListMode =
                        DrawableUtils.parseTintMode(tintMode, null);
                int fileType = Build.VERSION.SDK_INT;
                ((ImageView) this.primary).setImageTintMode(tintListMode);
                // Returning here skips only the API 21 refresh. The finally block still recycles
                // the attributes.
                if (fileType != 21) {
                    return;
                }
                Drawable imageDrawable = ((ImageView) this.primary).getDrawable();
                boolean apply = (imageDrawable != null &&
                        ((ImageView) this.primary).getImageTintList() != null);
                if (!apply) {
                    return;
                }
                if (imageDrawable.isStateful()) {
                    imageDrawable.setState(((ImageView) this.primary).getDrawableState());
                }
                ((ImageView) this.primary).setImageDrawable(imageDrawable);
            }
        } finally {
            attributes.recycle();
        }
    }

    @Override
    public final void dispatchLoadFinished(int windowIndex, PeriodId mediaPeriodId,
                                           LoadEvent loadEventInfo, LoadData mediaLoadData) {
        // Kind 8 forwards load data untouched, and other kinds adjust its timestamps first. No
        // event is sent when the period cannot be resolved.
        switch (this.kind) {
            default:
                if (onValid(windowIndex, mediaPeriodId)) {
                    ((NativeAdImageWrapper) this.secondary).loadFinished(
                            loadEventInfo, adjustTimestamps(mediaLoadData));
                }
                break;
            case 8:
                if (onValid(windowIndex, mediaPeriodId)) {
                    ((NativeAdImageWrapper) this.secondary).loadFinished(loadEventInfo, mediaLoadData);
                }
                break;
        }
    }

    /**
     * Kind 25: first registers every module's factory mappings and scopes in the instance
     * registry, and only then, in a second pass, adds every module's createdAtStart entries to the
     * eager set. Modules are handled in list order, so with overwriting allowed a later module's
     * factory replaces an earlier one for the same key. With allowOverwrite false, a duplicate key
     * is reported through CharMatcherBase.failOnOverride and the method then throws instead of
     * continuing.
     */
    public final void loadModules(List modulesToLoad, boolean allowOverwrite) {
        Intrinsics.checkNotNullParameter(modulesToLoad, "modules");
        InstanceRegistry scopingService = (InstanceRegistry) this.secondary;
        // getClass on the registry fails fast with NullPointerException when secondary is null.
        scopingService.getClass();
        Iterator it = modulesToLoad.iterator();
        while (it.hasNext()) {
            DefinitionModule module = (DefinitionModule) it.next();
            for (Map.Entry entry : (Set<Map.Entry>) module.factoryMappings.entrySet()) {
                String key = (String) entry.getKey();
                InstanceFactory factory = (InstanceFactory) entry.getValue();
                Intrinsics.checkNotNullParameter(key, "mapping");
                Intrinsics.checkNotNullParameter(factory, "factory");
                // The mapping map is checked before the put, so both a duplicate within one call
                // and a key left by an earlier call count as an override.
                if (((Map) scopingService.mappings).containsKey(key)) {
                    if (!allowOverwrite) {
                        CharMatcherBase.failOnOverride(factory, key);
                        throw null;
                    }
                    ((AppLogger) ((DispatchHolder) scopingService.owner)
                            .quaternary)
                            .warn(new StringBuilder("Override Mapping '").append(key).append("' with ").append(factory.definition).toString());
                }
                // The debug message is built only when the logger reports level 1, so the string
                // is not built otherwise.
                if (((AppLogger) ((DispatchHolder) scopingService.owner)
                        .quaternary).isAt(1)) {
                    ((AppLogger) ((DispatchHolder) scopingService.owner)
                            .quaternary).debug(new StringBuilder("add mapping '").append(key).append("' for ").append(factory.definition).toString());
                }
                ((Map) scopingService.mappings).put(key, factory);

            }
            ((HashSet) scopingService.scopeDefinitions).addAll(module.scopes);
        }

        ModuleRegistry moduleRegistrationService = (ModuleRegistry) this.primary;
        // Null check on the registry before the second pass.
        moduleRegistrationService.getClass();
        Iterator it2 = modulesToLoad.iterator();
        while (it2.hasNext()) {
            DefinitionModule module = (DefinitionModule) it2.next();
            moduleRegistrationService.eagerInstances.addAll(module.createdAtStart);
        }
    }

    // Rebinds both dispatchers to the resolved window index and period id;
    // returns false when the period id cannot be resolved.
    public final boolean onValid(int windowIndex, PeriodId mediaPeriodId) {
        // Stays null when the event carries no period id. Such an event is still dispatched, with
        // a null period and the remapped window index.
        PeriodId resolvedPeriodId = null;
        switch (this.kind) {
            case 8: {
                // Searches the holder's periods for one with the same window sequence number. When
                // found, it copies the id with a uid that pairs the holder's uid with the original
                // period uid. No match returns false and drops the event.
                if (mediaPeriodId != null) {
                    SourceHolder holder = (SourceHolder) this.primary;
                    for (int i = 0; i < holder.mediaPeriodIds.size(); i++) {
                        if (((PeriodId) holder.mediaPeriodIds.get(i)).windowSequenceNumber
                                == mediaPeriodId.windowSequenceNumber) {
                            Object periodUid = mediaPeriodId.periodUid;
                            resolvedPeriodId = mediaPeriodId.copyWithPeriodUid(
                                    Pair.create(holder.uid, periodUid));
                            break;
                        }
                    }
                    if (resolvedPeriodId == null) {
                        return false;
                    }
                }
                // The child's window index is shifted by the holder's first index. For example,
                // index 2 with firstWindowIndex 5 becomes 7.
                int resolvedIndex = windowIndex + ((SourceHolder) this.primary).firstWindowIndex;
                NativeAdImageWrapper dispatcher = (NativeAdImageWrapper) this.secondary;
                // The dispatcher is replaced only when the index or the period changed. The new
                // one is built from the shared dispatcher's listener list, so events reach the
                // same listeners.
                if (dispatcher.windowIndex != resolvedIndex
                        || !Util.areEqual((PeriodId) dispatcher.mediaPeriodId, resolvedPeriodId)) {
                    NativeAdImageWrapper shared = ((SourceList) this.quaternary).sourceEventDispatcher;
                    this.secondary = new NativeAdImageWrapper(
                            (CopyOnWriteArrayList) shared.listeners, resolvedIndex, resolvedPeriodId);
                }
                DrmEventDispatcher drmDispatcher = (DrmEventDispatcher) this.tertiary;
                if (drmDispatcher.drmWindowIndex != resolvedIndex
                        || !Util.areEqual(drmDispatcher.drmPeriodId, resolvedPeriodId)) {
                    DrmEventDispatcher sharedDrm = ((SourceList) this.quaternary).sourceDrmDispatcher;
                    this.tertiary = new DrmEventDispatcher(sharedDrm.drmListeners, resolvedIndex, resolvedPeriodId);
                }
                return true;
            }
            default: {
                if (mediaPeriodId != null) {
                    // For the other kinds, the CompositeSource maps both the period and the window
                    // index for the child id held in primary. A null mapped period drops the
                    // event.
                    resolvedPeriodId = ((CompositeSource) this.quaternary).mapPeriodId(this.primary, mediaPeriodId);
                    if (resolvedPeriodId == null) {
                        return false;
                    }
                }
                int resolvedIndex = ((CompositeSource) this.quaternary).mapWindowIndex(windowIndex, this.primary);
                NativeAdImageWrapper dispatcher = (NativeAdImageWrapper) this.secondary;
                if (dispatcher.windowIndex != resolvedIndex
                        || !Util.areEqual((PeriodId) dispatcher.mediaPeriodId, resolvedPeriodId)) {
                    NativeAdImageWrapper shared = ((CompositeSource) this.quaternary).eventDispatcher;
                    this.secondary = new NativeAdImageWrapper(
                            (CopyOnWriteArrayList) shared.listeners, resolvedIndex, resolvedPeriodId);
                }
                // The DRM dispatcher is rebound under the same rule as the load dispatcher, using
                // the composite source's shared DRM listeners.
                DrmEventDispatcher drmDispatcher = (DrmEventDispatcher) this.tertiary;
                if (drmDispatcher.drmWindowIndex != resolvedIndex
                        || !Util.areEqual(drmDispatcher.drmPeriodId, resolvedPeriodId)) {
                    DrmEventDispatcher sharedDrm = ((CompositeSource) this.quaternary).drmEventDispatcher;
                    this.tertiary = new DrmEventDispatcher(sharedDrm.drmListeners, resolvedIndex, resolvedPeriodId);
                }
                return true;
            }
        }
    }

    @Override
    public final void dispatchLoadAborted(int windowIndex, PeriodId mediaPeriodId,
                                          LoadEvent loadEventInfo, LoadData mediaLoadData) {
        // Same split as the other load events: kind 8 passes the load data as given, and other
        // kinds pass it through adjustTimestamps.
        switch (this.kind) {
            default:
                if (onValid(windowIndex, mediaPeriodId)) {
                    ((NativeAdImageWrapper) this.secondary).loadAborted(
                            loadEventInfo, adjustTimestamps(mediaLoadData));
                }
                break;
            case 8:
                if (onValid(windowIndex, mediaPeriodId)) {
                    ((NativeAdImageWrapper) this.secondary).loadAborted(loadEventInfo, mediaLoadData);
                }
                break;
        }
    }

    /**
     * Reads the start and end times and builds a new LoadData with every other field copied only
     * when either time differs from the input. Otherwise the input object itself is returned, so
     * callers must not assume they get a copy. The getClass calls fail fast when quaternary is
     * null.
     */
    public final LoadData adjustTimestamps(LoadData mediaLoadData) {
        CompositeSource source =
                (CompositeSource) this.quaternary;
        long startTimeMs = mediaLoadData.startTimeMs;
        source.getClass();
        CompositeSource sameSource =
                (CompositeSource) this.quaternary;
        long endTimeMs = mediaLoadData.endTimeMs;
        sameSource.getClass();
        boolean changed =
                (startTimeMs != mediaLoadData.startTimeMs) || (endTimeMs != mediaLoadData.endTimeMs);
        if (changed) {
            mediaLoadData = new LoadData(
                    mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat,
                    mediaLoadData.selectionReason, mediaLoadData.selectionData, startTimeMs, endTimeMs);
        }
        return mediaLoadData;
    }

    @Override
    public final void dispatchLoadStop(int i, PeriodId mediaPeriodId) {
        // Both branches are the same: the DRM dispatcher gets loadStop once onValid accepts the
        // period, and nothing happens otherwise.
        switch (this.kind) {
            default:
                if (onValid(i, mediaPeriodId)) {
                    ((DrmEventDispatcher) this.tertiary).loadStop();
                }
                return;
            case 8:
                if (onValid(i, mediaPeriodId)) {
                    ((DrmEventDispatcher) this.tertiary).loadStop();
                }
                return;
        }
    }

    /**
     * A resource id of 0 clears the image. A non-zero id is loaded through AppCompatResources, and
     * a null result also clears it. Tint is reapplied afterwards in both cases, because the view's
     * drawable changed.
     */
    public final void setImageResourceCompat(int resId) {
        if (resId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(((ImageView) this.primary).getContext(), resId);
            if (drawable != null) {
                DrawableFixes.fixDrawable(drawable);
            }
            ((ImageView) this.primary).setImageDrawable(drawable);
        } else {
            ((ImageView) this.primary).setImageDrawable(null);
        }
        updateImageTint();
    }

    /**
     * Kind 16: creates a ListenerAdapter, keeps it in quaternary, and registers it on the source
     * during construction. primary starts as an empty HashSet.
     */
    public DispatchHolder(TaskHook source, CallbackTask executor) {
        kind = 16;
        secondary = executor;
        tertiary = source;
        ListenerAdapter listener = new ListenerAdapter(this, 0);
        quaternary = listener;
        source.register(listener);
        primary = new HashSet<>();
    }

    /** Constructor kind 14: child execution frame. */
    public DispatchHolder(DispatchHolder parent, Evaluator services) {
        // tertiary holds this frame's bindings, and a name that is a key in quaternary blocks
        // writes by declareValue and assignValue. primary is the parent frame, where null marks a
        // root, and secondary is the shared evaluator.
        kind = 14;
        tertiary = new HashMap<>();
        quaternary = new HashMap<>();
        primary = parent;
        secondary = services;
    }

    /** Constructor kind 15: bundle persisted under a fixed preferences key. */
    public DispatchHolder(PreferenceStore parameters) {
        kind = 15;
        quaternary = parameters;
        // The key must be non-empty, and it stays fixed for the holder's lifetime.
        ActivityUtils.checkNotEmpty("default_event_parameters");
        primary = "default_event_parameters";
        // The empty Bundle returned by loadBundleFromPreferences when nothing valid is stored.
        secondary = new Bundle();
    }

    /** Constructor kind 22. */
    public DispatchHolder() {
        this(22);
    }

    /**
     * Each kind sets up different slots. Kind 7 gets null, an empty list, null and an empty
     * string. Kind 22 gets JSON containers and ConfigDefaults.INITIAL. Kind 25 gets the registries
     * and logger used by loadModules. Kind 12 gets only an empty list, and kinds 19 and 20 set
     * nothing. Kind 13 builds the script runtime. Any other value gets three object pools of 256
     * and an array of 32 SolverVariable.
     */
    public DispatchHolder(int discriminator) {
        kind = discriminator;
        if (discriminator != 7) {
            if (discriminator != 22) {
                if (discriminator != 25) {
                    if (discriminator != 12) {
                        if (discriminator != 13) {
                            if (discriminator != 19) {
                                if (discriminator != 20) {
                                    primary = new ObjectPool(256, 0);
                                    secondary = new ObjectPool(256, 0);
                                    tertiary = new ObjectPool(256, 0);
                                    quaternary = new SolverVariable[32];
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Kind 13: one evaluator is shared by a global frame with no parent, kept
                        // in tertiary, and by its child frame in secondary. Code run in the child
                        // can read globals but shadows them when it declares its own names.
                        Evaluator sharedContext = new Evaluator(23);
                        primary = sharedContext;
                        DispatchHolder globals =
                                new DispatchHolder((DispatchHolder) null, sharedContext);
                        tertiary = globals;
                        secondary = globals.createChild();
                        i_2 requireCallable = new i_2(2);
                        this.quaternary = requireCallable;
                        ((DispatchHolder) this.tertiary).assignValue("require",
                                new RequireFunction(requireCallable));
                        i_2 stubCallable = (i_2) this.quaternary;
                        Callable platformFactory = PlatformModule::new;
                        // Registers a factory that builds a PlatformModule under the name
                        // internal.platform in the callable's map, which is what the require
                        // function was given.
                        stubCallable.a.put("internal.platform",
                                platformFactory);
                        ((DispatchHolder) this.tertiary).assignValue("runtime.counter",
                                new NumberValue(0.0d));
                        return;
                    }
                    this.quaternary = Collections.emptyList();
                    return;
                }
                this.primary = new ModuleRegistry(this);
                this.secondary = new InstanceRegistry(this);
                this.tertiary = new CallbackTask(this);
                this.quaternary = new AppLogger();
                return;
            }
            primary = new JSONObject();
            secondary = ConfigDefaults.INITIAL;
            tertiary = new JSONArray();
            quaternary = new JSONObject();
            return;
        }
        primary = null;
        secondary = new ArrayList();
        tertiary = null;
        quaternary = "";
    }

    /**
     * Constructor kind 21: captures the throwable's localized message, class
     * name and processed stack trace, and recursively wraps its cause
     * ({@code null} if none).
     */
    public DispatchHolder(Throwable throwable, FrameProcessor frameProcessor) {
        kind = 21;
        // The message may be null when the throwable has none. The recursion nests one holder per
        // link in the cause chain.
        primary = throwable.getLocalizedMessage();
        secondary = throwable.getClass().getName();
        tertiary = frameProcessor.process(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        quaternary = cause != null
                ? new DispatchHolder(cause, frameProcessor)
                : null;
    }

    /** Constructor kind 6: an insertion adapter and two shared statements on the database. */
    public DispatchHolder(Database database) {
        kind = 6;
        primary = database;
        secondary = new EntryInsertionAdapter(this, database, 4);
        tertiary = new DeleteStatement(this, database, 0);
        quaternary = new DeleteStatement(this, database, 1);
    }

    /** Constructor kind 2. */
    public DispatchHolder(ImageView imageView) {
        // Kind 2: only the view is set. The default and override TintState and the scratch
        // TintState stay null until updateImageTint or the tint setters create or supply them.
        kind = 2;
        primary = imageView;
    }

    /** Constructor kind 23. */
    public DispatchHolder(Context context, JSONArray identifiers, Object cloudStorage) {
        // tertiary is assigned twice, and its final value is the identifiers array. quaternary
        // starts as an empty unmodifiable map.
        kind = 23;
        tertiary = null;
        quaternary = Collections.unmodifiableMap(new HashMap<>());
        primary = context;
        secondary = cloudStorage;
        tertiary = identifiers;
    }

    /** Constructor kind 0. */
    public DispatchHolder(Context context, WorkExecutor config) {
        kind = 0;
        // The application context is handed to the trackers, so the singleton holds no
        // shorter-lived context from the caller.
        Context appContext = context.getApplicationContext();
        primary = new ChargingTracker(appContext, config);
        secondary = new BatteryLevelTracker(appContext, config);
        tertiary = new NetworkTracker(appContext, config);
        quaternary = new StorageTracker(appContext, config);
    }

    /** Constructor kind 1. Wraps an {@link android.view.ActionMode.Callback}
     *  for the {@link ActionModeCallback} bridge. */
    public DispatchHolder(Context context, ActionMode.Callback callback) {
        // tertiary caches action-mode wrappers in a list searched by identity, and quaternary
        // caches menu wrappers keyed by the support menu.
        kind = 1;
        secondary = context;
        primary = callback;
        tertiary = new ArrayList();
        quaternary = new SimpleArrayMap();
    }

    /** Constructor kind 9: both dispatchers start at window index 0 with no period id. */
    public DispatchHolder(CompositeSource eventDispatcher, Object nativeEventCatalystInterface) {
        // The first event goes through onValid, which replaces these dispatchers whenever its
        // mapped index or period differ from 0 and null.
        kind = 9;
        quaternary = eventDispatcher;
        secondary = new NativeAdImageWrapper((CopyOnWriteArrayList) eventDispatcher.eventDispatcher.listeners, 0, null);
        tertiary = new DrmEventDispatcher(eventDispatcher.drmEventDispatcher.drmListeners, 0, null);
        primary = nativeEventCatalystInterface;
    }

    /** Constructor kind 4. */
    public DispatchHolder(View view, ViewGroup container, androidx.fragment.app.g_2 transitionGroup, androidx.fragment.app.i_2 sharedElementMap) {
        kind = 4;
        quaternary = sharedElementMap;
        primary = view;
        secondary = container;
        tertiary = transitionGroup;
    }

    /** Constructor kind 10: two flag arrays sized from the table. */
    public DispatchHolder(AdPresenter progressTable, boolean[] flags) {
        // Both arrays have one slot per entry in the table and start all false. The caller's array
        // is kept as given in secondary.
        this.kind = 10;
        this.primary = progressTable;
        this.secondary = flags;
        int n = progressTable.size;
        this.tertiary = new boolean[n];
        this.quaternary = new boolean[n];
    }

    /** Executor-backed constructor; kind 18 seeds a completed task and starts work on the executor. */
    public DispatchHolder(Executor executor, int discriminator) {
        // Other kinds get two empty lists and CallbackDefaults.NONE. Kind 18 starts the queue with
        // an already completed task, so the first submitTask continuation can run at once. It also
        // gets a fresh lock object and a ThreadLocal, and posts a c_2 runnable to the executor.
        kind = discriminator;
        if (discriminator != 18) {
            secondary = new ArrayList<>();
            tertiary = new ArrayList<>();
            quaternary = CallbackDefaults.NONE;
            primary = executor;
            return;
        }
        secondary = Tasks.forResult(null);
        tertiary = new Object();
        quaternary = new ThreadLocal<>();
        primary = executor;
        executor.execute(new androidx.activity.c_2(this, 28));
    }

    /** Constructor kind 8: starts from the list's shared dispatchers. */
    public DispatchHolder(SourceList conditionVariable, SourceHolder clock) {
        // Kind 8 starts with the list's shared dispatchers themselves. onValid swaps in per-holder
        // ones once a resolved index or period differs from theirs.
        kind = 8;
        quaternary = conditionVariable;
        secondary = conditionVariable.sourceEventDispatcher;
        tertiary = conditionVariable.sourceDrmDispatcher;
        primary = clock;
    }

    /**
     * The item must be a SupportMenuItem, or the cast throws. A new item wrapper is made on every
     * click and is not cached.
     */
    @Override
    public final boolean onActionItemClicked2(androidx.appcompat.view.ActionMode mode, MenuItem item) {
        return ((ActionMode.Callback) this.primary).onActionItemClicked(
                getActionModeWrapper(mode),
                new MenuItemWrapperICS((Context) this.secondary, (SupportMenuItem) item));
    }

    /**
     * Reuses the cached wrapper for this mode, creating one if needed, before telling the
     * framework callback that the mode is destroyed. The wrapper stays in the list afterwards.
     */
    @Override
    public final void onDestroyActionMode2(androidx.appcompat.view.ActionMode mode) {
        ((ActionMode.Callback) this.primary).onDestroyActionMode(getActionModeWrapper(mode));
    }

}
