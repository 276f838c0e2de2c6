/*
 * Static helpers written in Kotlin extension style, where the receiver is null-checked under the
 * name "<this>". They split a list into 500-item chunks, check and request runtime permissions,
 * fetch a Koin-backed VideoViewModel for an activity or fragment, show a layout in a
 * non-cancelable dialog, format epoch seconds as a date, and map a folder name to an icon.
 * requestNotificationPermission builds on hasPermissions and requestPermissions, and both view
 * model getters go through koinViewModel.
 */
package app.gesture;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ComponentCallbacks;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.androidx.viewmodel.ext.android.GetViewModelFactoryKt;

import com.zenlavex.mediaplayer.mp4player.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.jobs.VideoViewModel;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;


public abstract class ExtFunctionsKt {
   public static Function0 onGrantedCallback;
   public static Function0 onDeniedCallback;
   public static Function0 onRationaleCallback;
   public static Function0 onCancelCallback;
   public static Function0 onCompleteCallback;
   public static Function0 onErrorCallback;
   public static Function0 onRetryCallback;
   public static Function0 onNotificationCallback;
   public static Function1 onSuccessCallback;
   public static Function1 onDismissCallback;

   // splits the list into consecutive chunks of at most 500 items
   public static final ArrayList chunkedList(ArrayList list) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      int size = list.size();
      // Ceiling division: 1201 items gives 2 + 1 = 3 chunks, 1000 gives exactly 2, and an empty
      // list gives 0, so the result is empty.
      int capacity = size / 500 + (size % 500 == 0 ? 0 : 1);
      ArrayList answer = new ArrayList(capacity);

      // For 1201 items the chunks hold 500, 500, then the remaining 201. The start >= 0 test ends
      // the loop if start + 500 ever overflows int.
      for (int start = 0; start >= 0 && start < size; start += 500) {
         int chunkSize = size - start;
         if (500 <= chunkSize) {
            chunkSize = 500;
         }

         ArrayList chunk = new ArrayList(chunkSize);

         for (int index = 0; index < chunkSize; ++index) {
            // Items are added one by one into new lists, so later changes to the input list's
            // structure don't reach the chunks, though the chunks hold the same element objects.
            chunk.add(list.get(start + index));
         }

         answer.add(chunk);
      }

      return answer;
   }

   /**
    * True only when checkSelfPermission returns 0 for every permission listed. An empty list returns true.
    */
   public static final boolean hasPermissions(Context context, String... permissions) {
      Intrinsics.checkNotNullParameter(context, "<this>");

      for (String permission : permissions) {
         // The loop stops at the first permission that isn't granted, so later permissions in the
         // list are not checked.
         if (ContextCompat.checkSelfPermission(context, permission) != 0) {
            return false;
         }
      }

      return true;
   }

   public static final boolean hasStoragePermission(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      // From API 33 only READ_MEDIA_VIDEO is checked. On older releases both the write and read
      // external storage permissions must be granted.
      return Build.VERSION.SDK_INT >= 33
              ? hasPermissions(context, "android.permission.READ_MEDIA_VIDEO")
              : hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
   }

   public static final VideoViewModel getActivityViewModel(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      // The cast requires activity to be a ComponentActivity, and koinViewModel then also casts it
      // to SavedStateRegistryOwner.
      return koinViewModel((ComponentActivity) activity, activity);
   }

   public static final VideoViewModel getFragmentViewModel(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "<this>");
      return koinViewModel(fragment, fragment);
   }

   // Koin's VideoViewModel for this screen, kept in the screen's own ViewModelStore.
   private static VideoViewModel koinViewModel(ViewModelStoreOwner owner, ComponentCallbacks component) {
      // The owner lambda wraps the same object as both ViewModelStoreOwner and
      // SavedStateRegistryOwner. Qualifier, state and parameters are null, and the Koin scope
      // comes from the component. ViewModelProvider keeps one instance per class in the owner's
      // store, so repeat calls for the same screen return the same VideoViewModel.
      ViewModelProvider.Factory factory = GetViewModelFactoryKt.getViewModelFactory(
              () -> ViewModelOwner.Companion.from(owner, (SavedStateRegistryOwner) owner),
              JvmClassMappingKt.getKotlinClass(VideoViewModel.class), null, null, null,
              AndroidKoinScopeExtKt.getKoinScope(component));
      return new ViewModelProvider(owner, factory).get(VideoViewModel.class);
   }

   /**
    * onSuccess receives the dialog after its content view is set and before it is shown, so it can
    * look up views and attach listeners. The dialog then can't be dismissed by the back button or
    * an outside touch.
    */
   public static final void showLayoutDialog(Context context, int layoutResId, Function1 onSuccess) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Dialog dialog = new Dialog(context, R.style.Style_Dialog_Rounded_Corner);
      dialog.setContentView(layoutResId);
      onSuccess.invoke(dialog);
      dialog.setCancelable(false);
      dialog.create();
      dialog.show();
   }

   public static final void setupContext(AppCompatActivity context, String value) {
      Intrinsics.checkNotNullParameter(context, "context");
   }

   public static final void requestPermissions(Activity activity, String... permissions) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      // Request code 1 is fixed, so every request made through this helper reaches the activity's
      // permission result handler with the same code.
      ActivityCompat.requestPermissions(activity, permissions, 1);
   }

   public static final void requestNotificationPermission(Activity activity, Function0 callback) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      // Granted already (or before API 33, where it is granted at install): the callback runs at once.
      // Otherwise the system asks; the result arrives in the activity with request code 1.
      if (Build.VERSION.SDK_INT < 33 || hasPermissions(activity, "android.permission.POST_NOTIFICATIONS")) {
         if (callback != null) callback.invoke();
      } else {
         requestPermissions(activity, "android.permission.POST_NOTIFICATIONS");
      }
   }

   // the value is in seconds
   public static final String formatDate(long seconds) {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
      // SimpleDateFormat.format expects milliseconds, hence seconds * 1000. The pattern gives day,
      // abbreviated month and four-digit year in the default locale and time zone.
      String formatted = simpleDateFormat.format(Long.valueOf(seconds * 1000L));
      Intrinsics.checkNotNullExpressionValue(formatted, "simpleDateFormat.format(this * 1000L)");
      return formatted;
   }

   public static final int getShareIconRes(String name) {
      // Matching is exact and case-sensitive. A null name throws NullPointerException from the
      // string switch, and any unmatched name falls through to the folder icon.
      switch (name) {
         case "ShareIt":
            return R.drawable.shareit_icon;
         case "Snapchat":
            return R.drawable.snapchat_icon;
         case "Facebook":
            return R.drawable.facebook_icon;
         case "Messenger":
            return R.drawable.messenger_icon;
         case "Twitter":
            return R.drawable.twitter_icon;
         case "WhatsApp Video":
            return R.drawable.whatsapp_icon;
         case "Download":
            return R.drawable.download_icon;
         case "Camera":
            return R.drawable.camera_icon;
         case "Instagram":
            return R.drawable.instagram_icon;
         default:
            break;
      }

      return R.drawable.ic_folder_01;
   }

}
