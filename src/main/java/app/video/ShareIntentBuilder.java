/*
 * Bundles several unrelated builders behind seven untyped fields: each constructor stores its own
 * kinds of objects, and each method casts the fields back to the types it expects. Built from a
 * ComponentDefinition, it answers dependency requests only for declared keys and forwards them to
 * the registry. Built from a Database, it loads playlist videos, and built from a Context with
 * kind 2, it prepares a SEND Intent that sendShareIntent completes and launches. Calling a method
 * on an instance filled by a non-matching constructor can fail its casts with ClassCastException.
 */
package app.video;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlavex.mediaplayer.mp4player.R;

import callbacks.IndexedFactory;


import components.ComponentDefinition;
import components.ComponentRegistry;
import components.Dependency;
import components.DependencyContainer;
import components.DependencyKey;
import components.LimitedPublisher;

import app.db.wrap.Database;
import app.db.wrap.Query;

import engine.JobListener;
import engine.ReleaseListener;

import events.EventPublisher;

import executor.TaskExecutor;

import factory.InstanceProvider;

import inject.DeferredValue;
import inject.LazyProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.model.FolderItem;

import pool.Pools;

import registration.RegistrationEntry;
import registration.RegistrationStatus;

import reports.NativeAdImage;

import services.BaseWrapper;
import services.DelegatingProvider;
import services.DerivedProvider;
import services.LinkedProvider;
import services.ScreenStateReceiver;
import services.ServiceGraph;
import services.ServiceProvider;
import services.ValueProvider;

import wiring.BoundProvider;

/**
 * When built from a ComponentDefinition, the fields take these roles: dependencies holds the keys
 * for getDependency and getRawDependency, registrationStatus the keys for getProvider, title those
 * for getDeferred, attributes those for getDependencySet, secondary the remaining Set keys,
 * tertiary the published events, and delegate the registry.
 */
public final class ShareIntentBuilder implements DependencyContainer {
    public Object attributes;
    public Object secondary;
    public Object tertiary;
    public Object delegate;
    public Object dependencies;
    public Object registrationStatus;
    public Object title;

    public ShareIntentBuilder() {
    }

    /**
     * Sorts each declared dependency by its injection value and by whether its type is 2.
     * Injection 0 feeds the plain keys, or the Set keys for type 2. Injection 2 feeds the deferred
     * keys whatever the type. Any other injection feeds the provider keys, or secondary for type
     * 2.
     */
    public ShareIntentBuilder(ComponentDefinition definition, ComponentRegistry registry) {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        HashSet hashSet3 = new HashSet();
        HashSet hashSet4 = new HashSet();
        HashSet hashSet5 = new HashSet();
        // Example: injection 1 with type 2 lands in hashSet5 and so in secondary, while injection
        // 0 with type 1 lands in hashSet and so in dependencies.
        for (Dependency dependency : (Set<Dependency>) definition.dependencies) {
            if (dependency.injection == 0) {
                boolean isSetType = dependency.type == 2;
                DependencyKey key = dependency.key;
                if (isSetType) {
                    hashSet4.add(key);
                } else {
                    hashSet.add(key);
                }
            } else if (dependency.injection == 2) {
                hashSet3.add(dependency.key);
            } else {
                boolean isSetType = dependency.type == 2;
                DependencyKey key = dependency.key;
                if (isSetType) {
                    hashSet5.add(key);
                } else {
                    hashSet2.add(key);
                }
            }
        }
        // Declaring any published event makes EventPublisher requestable through getDependency
        // even when no dependency names it.
        if (!definition.publishedEvents.isEmpty()) {
            hashSet.add(DependencyKey.of(EventPublisher.class));
        }
        this.dependencies = Collections.unmodifiableSet(hashSet);
        this.registrationStatus = Collections.unmodifiableSet(hashSet2);
        this.title = Collections.unmodifiableSet(hashSet3);
        this.attributes = Collections.unmodifiableSet(hashSet4);
        this.secondary = Collections.unmodifiableSet(hashSet5);
        this.tertiary = definition.publishedEvents;
        this.delegate = registry;
    }

    @Override
    public final Object getDependency(Class cls) {
        // An undeclared class throws l_2, with the class in the message, before the registry is
        // asked.
        if (!((Set) this.dependencies).contains(DependencyKey.of(cls))) {
            throw new androidx.fragment.app.l_2(String.format("Attempting to request an undeclared dependency %s.", cls));
        }
        Object dependency = ((DependencyContainer) this.delegate).getDependency(cls);
        // For EventPublisher, the registry's object is fetched and cast, but a new
        // LimitedPublisher is returned in its place.
        if (cls.equals(EventPublisher.class)) {
            EventPublisher publisher = (EventPublisher) dependency;
            return new LimitedPublisher();
        }
        return dependency;
    }

    @Override
    public final Object getRawDependency(DependencyKey key) {
        if (!((Set) this.dependencies).contains(key)) {
            throw new androidx.fragment.app.l_2(String.format("Attempting to request an undeclared dependency %s.", key));
        }
        return ((DependencyContainer) this.delegate).getRawDependency(key);
    }

    @Override
    public final Set getDependencySet(DependencyKey key) {
        // Set requests pass only for keys declared with injection 0 and type 2.
        if (!((Set) this.attributes).contains(key)) {
            throw new androidx.fragment.app.l_2(String.format("Attempting to request an undeclared dependency Set<%s>.", key));
        }
        return ((DependencyContainer) this.delegate).getDependencySet(key);
    }

    @Override
    public final LazyProvider getProvider(DependencyKey key) {
        // Provider requests pass only for keys whose injection is neither 0 nor 2 and whose type
        // is not 2.
        if (!((Set) this.registrationStatus).contains(key)) {
            throw new androidx.fragment.app.l_2(String.format("Attempting to request an undeclared dependency Provider<%s>.", key));
        }
        return ((DependencyContainer) this.delegate).getProvider(key);
    }

    @Override
    public final LazyProvider getProviderByClass(Class cls) {
        return getProvider(DependencyKey.of(cls));
    }

    @Override
    public final DeferredValue getDeferred(DependencyKey key) {
        // Deferred requests pass only for keys declared with injection 2, of any type.
        if (!((Set) this.title).contains(key)) {
            throw new androidx.fragment.app.l_2(String.format("Attempting to request an undeclared dependency Deferred<%s>.", key));
        }
        return ((DependencyContainer) this.delegate).getDeferred(key);
    }

    public final DeferredValue getDeferredByClass(Class cls) {
        return getDeferred(DependencyKey.of(cls));
    }

    public final Set getSetByClass(Class cls) {
        return getDependencySet(DependencyKey.of(cls));
    }

    /**
     * Fills the lists in videosByPlaylist, keyed by playlist id, with the FolderItem rows linked
     * to each playlist. dependencies must hold the Database set by the Database constructor, and
     * every non-null value in the map must be an ArrayList.
     */
    public final void loadPlaylistVideos(LongSparseArray videosByPlaylist) {
        boolean isEmpty = videosByPlaylist.size() == 0;
        // An empty map returns before any query is built, so the IN list is never empty.
        if (isEmpty) {
            return;
        }
        if (videosByPlaylist.size() > 999) {
            // Too many ids for one query: load them in chunks of 999.
            LongSparseArray chunk = new LongSparseArray(999);
            int count = videosByPlaylist.size();
            int chunkSize = 0;
            // Example: 2,100 keys send chunks of 999 at the 999th and 1,998th keys, then one of
            // 102 after the loop. Each chunk has at most 999 entries, so it takes the direct query
            // path.
            for (int index = 0; index < count; index++) {
                chunk.put(videosByPlaylist.keyAt(index), (ArrayList) videosByPlaylist.valueAt(index));
                chunkSize++;
                if (chunkSize == 999) {
                    loadPlaylistVideos(chunk);
                    // A fresh chunk replaces the one just sent. All chunks share the caller's
                    // ArrayList values, so rows found in a recursive call land in the caller's
                    // lists.
                    chunk = new LongSparseArray(999);
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                loadPlaylistVideos(chunk);
                return;
            }
            return;
        }
        // _junction.playListId is selected last, as column 12, so each row can be routed to the
        // list of its own playlist.
        StringBuilder sql = new StringBuilder("SELECT `videos_table`.`videoId` AS `videoId`,`videos_table`.`path` AS `path`,`videos_table`.`displayName` AS `displayName`,`videos_table`.`folderName` AS `folderName`,`videos_table`.`folderPath` AS `folderPath`,`videos_table`.`duration` AS `duration`,`videos_table`.`size` AS `size`,`videos_table`.`dateAdded` AS `dateAdded`,`videos_table`.`isSelected` AS `isSelected`,`videos_table`.`isHeader` AS `isHeader`,`videos_table`.`isFolderHidden` AS `isFolderHidden`,`videos_table`.`isFavourite` AS `isFavourite`,_junction.`playListId` FROM `videoPlaylistCrossRefTable` AS _junction INNER JOIN `videos_table` ON (_junction.`videoId` = `videos_table`.`videoId`) WHERE _junction.`playListId` IN (");
        int size = videosByPlaylist.size();
        com.bumptech.glide.d.a(size, sql);
        Query query = Query.obtain(sql.append(")").toString(), size + 0);
        // Bind indices are 1-based, so the key at position 0 goes to argument 1.
        int argIndex = 1;
        for (int index = 0; index < videosByPlaylist.size(); index++) {
            query.bindLong(videosByPlaylist.keyAt(index), argIndex);
            argIndex++;
        }
        Cursor cursor = com.bumptech.glide.e_2.q((Database) this.dependencies, query, false);
        try {
            while (cursor.moveToNext()) {
                ArrayList videos;
                // Rows with a NULL playlist id, or whose id maps to a null list, are skipped. A
                // video linked to several requested playlists yields one row, and one FolderItem,
                // per playlist.
                if (!cursor.isNull(12) && (videos = (ArrayList) videosByPlaylist.get(cursor.getLong(12), null)) != null) {
                    FolderItem folderItem = new FolderItem();
                    folderItem.videoId = cursor.getInt(0);
                    // Column indices follow the SELECT order. Text columns check isNull first, so
                    // SQL NULL becomes a Java null.
                    folderItem.path = cursor.isNull(1) ? null : cursor.getString(1);
                    folderItem.displayName = cursor.isNull(2) ? null : cursor.getString(2);
                    folderItem.folderName = cursor.isNull(3) ? null : cursor.getString(3);
                    folderItem.folderPath = cursor.isNull(4) ? null : cursor.getString(4);
                    folderItem.duration = cursor.getLong(5);
                    folderItem.size = cursor.getLong(6);
                    folderItem.dateAdded = cursor.getLong(7);
                    folderItem.isSelected = cursor.getInt(8) != 0;
                    folderItem.isHeader = cursor.getInt(9) != 0;
                    folderItem.isFolderHidden = cursor.getInt(10) != 0;
                    folderItem.isFavourite = cursor.getInt(11) != 0;
                    videos.add(folderItem);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Works on an instance from the RegistrationEntry constructor or the no-arg one.
     * registrationStatus, secondary and tertiary must be non-null, while dependencies, title,
     * attributes and delegate may be null.
     */
    public final RegistrationEntry buildTokenResult() {
        String str = "";
        if (((RegistrationStatus) this.registrationStatus) == null) {
            str = " registrationStatus";
        }
        if (((Long) this.secondary) == null) {
            str = str + " expiresInSecs";
        }
        if (((Long) this.tertiary) == null) {
            str = str + " tokenCreationEpochInSecs";
        }
        // Each missing property appends a space and its name, so an empty string means all three
        // were set. With only secondary null, the exception reads "Missing required properties:
        // expiresInSecs".
        if (str.isEmpty()) {
            return new RegistrationEntry((String) this.dependencies, (RegistrationStatus) this.registrationStatus, (String) this.title, (String) this.attributes, (Long) this.secondary, (Long) this.tertiary, (String) this.delegate);
        }
        throw new IllegalStateException("Missing required properties:" + str);
    }

    /**
     * Requires dependencies and registrationStatus as non-null Strings, reported as identifier and
     * version. title, secondary, tertiary and delegate are passed on as they are, null included.
     */
    public final NativeAdImage buildIdentity() {
        String str = "";
        if (((String) this.dependencies) == null) {
            str = " identifier";
        }
        if (((String) this.registrationStatus) == null) {
            str = str + " version";
        }
        if (str.isEmpty()) {
            String identifier = (String) this.dependencies;
            String version = (String) this.registrationStatus;
            String titleText = (String) this.title;
            return new NativeAdImage(identifier, version, titleText, (String) this.secondary, (String) this.tertiary, (String) this.delegate);
        }
        throw new IllegalStateException("Missing required properties:" + str);
    }

    /**
     * Merges extraList into the string-array extra extraKey of the Intent in registrationStatus,
     * with new items first and existing ones after. For example, an existing {"a"} and a list
     * ["b", "c"] become {"b", "c", "a"}.
     */
    public final void appendIntentExtras(String extraKey, ArrayList extraList) {
        int existingLength;
        String[] stringArrayExtra = ((Intent) this.registrationStatus).getStringArrayExtra(extraKey);
        if (stringArrayExtra != null) {
            existingLength = stringArrayExtra.length;
        } else {
            existingLength = 0;
        }
        String[] strArr = new String[extraList.size() + existingLength];
        // strArr is already long enough, so toArray fills its front in place. The existing entries
        // are then copied in from index extraList.size().
        extraList.toArray(strArr);
        if (stringArrayExtra != null) {
            System.arraycopy(stringArrayExtra, 0, strArr, extraList.size(), existingLength);
        }
        ((Intent) this.registrationStatus).putExtra(extraKey, strArr);
    }

    public final void setRegistrationStatus(RegistrationStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.registrationStatus = status;
    }

    public ShareIntentBuilder(RegistrationEntry entry) {
        this.dependencies = entry.id;
        this.registrationStatus = entry.registrationStatus;
        this.title = entry.token;
        this.attributes = entry.secondaryToken;
        this.secondary = entry.expiresInSecs;
        this.tertiary = entry.tokenCreationEpochInSecs;
        this.delegate = entry.extra;
    }

    /**
     * Prepares the instance for loadPlaylistVideos, which reads the Database from dependencies.
     * The other six fields hold two PlaylistInsertAdapter and four PlaylistDeleteStatement objects
     * on the same Database, told apart by their int argument.
     */
    public ShareIntentBuilder(Database database) {
        this.dependencies = database;
        this.registrationStatus = new PlaylistInsertAdapter(database, 0);
        this.title = new PlaylistInsertAdapter(database, 1);
        this.attributes = new PlaylistDeleteStatement(database, 0);
        this.secondary = new PlaylistDeleteStatement(database, 1);
        this.tertiary = new PlaylistDeleteStatement(database, 2);
        this.delegate = new PlaylistDeleteStatement(database, 3);
    }

    /**
     * Completes the Intent built by the Context constructor with kind 2 and starts a chooser over
     * it, titled by the CharSequence in title. dependencies must be that Context.
     */
    public final void sendShareIntent() {
        Context context = (Context) this.dependencies;
        ArrayList arrayList = (ArrayList) this.attributes;
        // Each address list is set to null once merged, so a second call does not append the same
        // addresses again.
        if (arrayList != null) {
            appendIntentExtras("android.intent.extra.EMAIL", arrayList);
            this.attributes = null;
        }
        ArrayList arrayList2 = (ArrayList) this.secondary;
        if (arrayList2 != null) {
            appendIntentExtras("android.intent.extra.CC", arrayList2);
            this.secondary = null;
        }
        ArrayList arrayList3 = (ArrayList) this.tertiary;
        if (arrayList3 != null) {
            appendIntentExtras("android.intent.extra.BCC", arrayList3);
            this.tertiary = null;
        }
        ArrayList streams = (ArrayList) this.delegate;
        // More than one stream sends the whole list with SEND_MULTIPLE, and exactly one sends that
        // item with SEND. A null or empty list uses SEND and removes any stream, clip data and
        // read grant left by an earlier call.
        boolean isMultiple = streams != null && streams.size() > 1;
        if (isMultiple) {
            ((Intent) this.registrationStatus).setAction("android.intent.action.SEND_MULTIPLE");
            ((Intent) this.registrationStatus).putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList) this.delegate);
            com.bumptech.glide.e_2.o((Intent) this.registrationStatus, (ArrayList) this.delegate);
        } else {
            ((Intent) this.registrationStatus).setAction("android.intent.action.SEND");
            ArrayList singleStream = (ArrayList) this.delegate;
            if (singleStream != null && !singleStream.isEmpty()) {
                ((Intent) this.registrationStatus).putExtra("android.intent.extra.STREAM", (Parcelable) ((ArrayList) this.delegate).get(0));
                com.bumptech.glide.e_2.o((Intent) this.registrationStatus, (ArrayList) this.delegate);
            } else {
                ((Intent) this.registrationStatus).removeExtra("android.intent.extra.STREAM");
                Intent intent = (Intent) this.registrationStatus;
                intent.setClipData(null);
                // Masking with -2 clears bit 0, Intent.FLAG_GRANT_READ_URI_PERMISSION, since there
                // is no stream left to grant.
                intent.setFlags(intent.getFlags() & (-2));
            }
        }
        context.startActivity(Intent.createChooser((Intent) this.registrationStatus, (CharSequence) this.title));
    }

    /**
     * Builds a provider graph on the ServiceGraph's providers. secondary starts as an empty
     * DelegatingProvider, so ServiceProvider (tertiary) can take it before its target exists.
     * LinkedProvider (delegate) then joins title's wrapped DerivedProvider with that
     * ServiceProvider, and registrationStatus refers back to this instance.
     */
    public ShareIntentBuilder(ServiceGraph graph, ScreenStateReceiver receiver) {
        this.registrationStatus = this;
        this.dependencies = graph;
        ValueProvider rootProvider = (ValueProvider) graph.rootProvider;
        ValueProvider cachedProvider = (ValueProvider) (this.title = BaseWrapper.wrap(new DerivedProvider(rootProvider, 1)));
        if (receiver == null) {
            throw new NullPointerException("instance cannot be null");
        }
        InstanceProvider instanceProvider = new InstanceProvider(receiver);
        this.attributes = instanceProvider;
        DelegatingProvider delegatingProvider = new DelegatingProvider();
        this.secondary = delegatingProvider;
        ServiceGraph owner = (ServiceGraph) this.dependencies;
        ValueProvider root = (ValueProvider) owner.rootProvider;
        ValueProvider host = (ValueProvider) owner.hostProvider;
        ValueProvider input = (ValueProvider) owner.inputProvider;
        ValueProvider shared = (ValueProvider) owner.sharedProvider;
        ServiceProvider serviceProvider = new ServiceProvider(root, cachedProvider, host, input, delegatingProvider, shared);
        this.tertiary = serviceProvider;
        LinkedProvider linkedProvider = new LinkedProvider(cachedProvider, serviceProvider);
        this.delegate = linkedProvider;
        ValueProvider binding = (ValueProvider) owner.bindingProvider;
        ValueProvider bound = BaseWrapper.wrap(new BoundProvider(root, binding, cachedProvider, shared, instanceProvider, linkedProvider));
        // The delegate may only be assigned once.
        if (delegatingProvider.delegate != null) {
            throw new IllegalStateException();
        }
        // Assigning last closes the loop from bound to linkedProvider to serviceProvider to
        // delegatingProvider and back to bound, which no order of plain constructor calls could
        // build.
        delegatingProvider.delegate = bound;
    }

    public ShareIntentBuilder(ConstraintLayout rootLayout, RelativeLayout relativeLayout, ImageView imageView,
            ConstraintLayout contentLayout, ProgressBar progressBar, ProgressBar secondProgressBar, TextView textView) {
        this.dependencies = rootLayout;
        this.registrationStatus = relativeLayout;
        this.title = imageView;
        this.attributes = contentLayout;
        this.secondary = progressBar;
        this.tertiary = secondProgressBar;
        this.delegate = textView;
    }

    /**
     * Any kind other than 2 prepares a tooltip: it inflates abc_tooltip into registrationStatus,
     * keeps its message TextView in title, and sets window parameters in attributes, with an empty
     * Rect and two int[2] arrays alongside. Kind 2 builds the SEND Intent instead.
     */
    public ShareIntentBuilder(Context context, int kind) {
        if (kind != 2) {
            // Tooltip window setup.
            this.attributes = new WindowManager.LayoutParams();
            this.secondary = new Rect();
            this.tertiary = new int[2];
            this.delegate = new int[2];
            this.dependencies = context;
            View view = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
            this.registrationStatus = view;
            this.title = (TextView) view.findViewById(R.id.message);
            ((WindowManager.LayoutParams) this.attributes).setTitle(ShareIntentBuilder.class.getSimpleName());
            ((WindowManager.LayoutParams) this.attributes).packageName = ((Context) this.dependencies).getPackageName();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) this.attributes;
            // 1002 is TYPE_APPLICATION_SUB_PANEL, -2 is WRAP_CONTENT and -3 is
            // PixelFormat.TRANSLUCENT. The flags value 24 combines FLAG_NOT_FOCUSABLE and
            // FLAG_NOT_TOUCHABLE.
            params.type = 1002;
            params.width = -2;
            params.height = -2;
            params.format = -3;
            params.windowAnimations = R.style.Animation_AppCompat_Tooltip;
            params.flags = 24;
            return;
        }
        Activity activity = null;
        this.dependencies = context;
        Intent intent = new Intent().setAction("android.intent.action.SEND");
        this.registrationStatus = intent;
        // The package name goes under both the androidx and the support-library keys, so a reader
        // of either finds it. The flag 524288 added next is Intent.FLAG_ACTIVITY_NEW_DOCUMENT.
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        ((Intent) this.registrationStatus).putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        ((Intent) this.registrationStatus).addFlags(524288);
        // Unwraps ContextWrapper layers until one is an Activity. A context that is not a wrapper,
        // or a chain without an Activity, leaves activity null and skips the calling-activity
        // extras.
        for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
        }
        if (activity != null) {
            ComponentName componentName = activity.getComponentName();
            ((Intent) this.registrationStatus).putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
            ((Intent) this.registrationStatus).putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        }
    }

    /**
     * Stores four executors and two listeners. delegate is filled first, from Pools.create with
     * 150 and an IndexedFactory holding this instance and 11, so the factory gets this before the
     * other six fields are assigned.
     */
    public ShareIntentBuilder(TaskExecutor firstExecutor, TaskExecutor secondExecutor, TaskExecutor thirdExecutor,
            TaskExecutor fourthExecutor, JobListener jobListener, ReleaseListener releaseListener) {
        this.delegate = Pools.create(150, new IndexedFactory(this, 11));
        this.dependencies = firstExecutor;
        this.registrationStatus = secondExecutor;
        this.title = thirdExecutor;
        this.attributes = fourthExecutor;
        this.secondary = jobListener;
        this.tertiary = releaseListener;
    }
}
