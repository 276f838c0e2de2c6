package app.jobs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Every holder starts out null and is created on first use. Callers must not assume a holder
 * exists before its method has run.
 */
public final class MediaViewModel extends ViewModel {
    public MutableLiveData selected;
    public MutableLiveData header;
    public MutableLiveData empty;
    public MutableLiveData favourite;
    public MutableLiveData loading;
    public MutableLiveData error;
    public MutableLiveData folders;
    public MutableLiveData message;
    public MutableLiveData progress;
    public MutableLiveData hidden;
    public MutableLiveData visible;
    public MutableLiveData playing;
    public MutableLiveData flag;
    public MutableLiveData count;
    public MutableLiveData refreshEvent;

    /**
     * Returns the flag holder, and creates it on first read so the result is never
     * null.
     */
    public final MutableLiveData getFlag() {
        if (this.flag == null) {
            this.flag = new MutableLiveData();
        }
        return this.flag;
    }

    /**
     * On the first call this only creates the holder, and "str" is passed only from the second
     * call on.
     */
    public final void updateHeader() {
        if (this.header == null) {
            this.header = new MutableLiveData();
        } else {
            this.header.setValue("str");
        }
    }

    /** Tells the lists to leave selection mode. */
    public final void postMessage() {
        if (this.message == null) {
            this.message = new MutableLiveData();
        }
        this.message.setValue("str");
    }

    public final void triggerRefresh() {
        if (this.refreshEvent == null) {
            this.refreshEvent = new MutableLiveData();
        } else {
            this.refreshEvent.setValue("refresh");
        }
    }

    /**
     * When flag is still null, the first call drops the given value and only creates the holder.
     */
    public final void setFlag(boolean hidden) {
        if (this.flag == null) {
            this.flag = new MutableLiveData();
        } else {
            this.flag.setValue(hidden);
        }
    }
}
