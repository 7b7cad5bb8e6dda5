/*
 * Opens a file chooser through a headless RxFileFragment and returns an Observable of strings for
 * that request. Each constructor captures a FragmentManager in a Lazy, whose first get finds the
 * fragment by TAG or adds a new one and then caches it. Each request creates a PublishSubject and
 * hands it to the fragment. It then calls openFileChooser and returns the subject.
 */
package com.realsil.sdk.support.file;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public final class RxFiles {

    public static final String TAG = "RxFiles";

    public static final String RX_FILE_TYPE_ALL = "*/*";

    public static final String RX_FILE_TYPE_FILE = "file/*";

    /**
     * Resolved on first use rather than in the constructor, so no fragment transaction runs until
     * a request is made.
     */
    public Lazy<RxFileFragment> fragment;

    public RxFiles(@NonNull FragmentActivity activity) {
        fragment = createFragmentLazy(activity.getSupportFragmentManager());
    }

    public RxFiles(@NonNull Fragment fragment) {
        this.fragment = createFragmentLazy(fragment.getChildFragmentManager());
    }


    public static RxFileFragment obtainFragment(RxFiles files, FragmentManager fragmentManager) {
        return files.getOrCreateFragment(fragmentManager);
    }

    public final Lazy<RxFileFragment> createFragmentLazy(final FragmentManager fragmentManager) {
        return new Lazy<RxFileFragment>() {
            // Shared by every call on this Lazy; the synchronized get keeps two threads from both
            // creating a fragment through the same instance.
            public RxFileFragment cachedFragment;

            @Override
            public synchronized RxFileFragment get() {
                if (cachedFragment == null) {
                    cachedFragment = obtainFragment(RxFiles.this, fragmentManager);
                }
                return cachedFragment;
            }
        };
    }

    public final RxFileFragment getOrCreateFragment(FragmentManager fm) {
        RxFileFragment rxFragment = findFragment(fm);
        if (rxFragment == null) {
            rxFragment = new RxFileFragment();
            // commitNow runs the transaction at once, so the fragment is attached and findable by
            // TAG before request uses it; another RxFiles on the same manager finds and reuses it.
            fm.beginTransaction().add(rxFragment, TAG).commitNow();
        }
        return rxFragment;
    }

    @CheckResult
    public Observable<String> request() {
        List<Observable<String>> list = new ArrayList<>();
        // A PublishSubject delivers only items emitted after subscription, so callers must
        // subscribe to the returned Observable before a result is emitted.
        PublishSubject<String> subject = PublishSubject.create();
        fragment.get().setSubject(subject);
        list.add(subject);
        fragment.get().openFileChooser(RX_FILE_TYPE_ALL);
        return subject;
    }

    @CheckResult
    public Observable<String> request(String fileType) {
        List<Observable<String>> list = new ArrayList<>();
        PublishSubject<String> subject = PublishSubject.create();
        fragment.get().setSubject(subject);
        list.add(subject);
        fragment.get().openFileChooser(fileType, "*/*");
        return subject;
    }

    @CheckResult
    public Observable<String> request(String type, String extraMimeTypes) {
        List<Observable<String>> list = new ArrayList<>();
        PublishSubject<String> subject = PublishSubject.create();
        fragment.get().setSubject(subject);
        list.add(subject);
        fragment.get().openFileChooser(type, extraMimeTypes);
        return subject;
    }

    public final RxFileFragment findFragment(FragmentManager fm) {
        return (RxFileFragment) fm.findFragmentByTag(TAG);
    }

    @FunctionalInterface
    public interface Lazy<V> {
        V get();
    }
}
