/*
 * Serves five callback interfaces through two untyped fields, c and d, each method casting them to
 * its own types. create looks up a Context, extracts a version string from it and returns it
 * paired with the stored name. invoke, onActivityCreated and onComplete forward the two fields,
 * plus the target or activity where there is one, to other code. then stores a completed task
 * holding the cached entry in the cache object and returns another completed task holding the same
 * entry.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import components.ComponentContainer;
import components.ComponentFactory;
import intents.IntentReceiver;
import storage.CacheEntry;
import storage.TaskCache;
import versions.NamedVersion;
import versions.VersionComponent;

/**
 * An instance only works for the role matching how it was built, since calling another role's
 * method casts c and d to types they may not have.
 */
public final class r0_2 implements com.applovin.exoplayer2.l.p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, OnCompleteListener, ComponentFactory, SuccessContinuation {
    public final Object d;
    public final Object c;

    public r0_2(Object source, Object payload) {
        c = source;
        d = payload;
    }

    /**
     * The name goes into d and the extractor into c, reversing the argument order; create reads
     * them from those fields.
     */
    public r0_2(String name, VersionComponent.Extractor extractor) {
        this.d = name;
        this.c = extractor;
    }

    @Override
    public Object create(ComponentContainer container) {
        // The container must provide a Context, because the extractor derives the version from it.
        Context context = (Context) container.get(Context.class);
        String version = ((VersionComponent.Extractor) this.c).extract(context);
        Object result = new NamedVersion((String) this.d, version);
        return result;
    }

    @Override
    public void invoke(Object target) {
        a_2.d0((b_2.a_2) c, (String) d, (b_2) target);
    }

    @Override
    public void onActivityCreated(Activity created) {
        MaxDebuggerAdUnitWaterfallsListActivity activity = (MaxDebuggerAdUnitWaterfallsListActivity) created;
        com.applovin.impl.mediation.debugger.ui.a.d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) c,
                (com.applovin.impl.sdk.o_2) d, activity);
    }

    @Override
    public void onComplete(Task task) {
        int status = IntentReceiver.status;
        ((IntentReceiver) c).handle((Intent) d);
    }

    @Override
    public Task then(Object result) {
        CacheEntry entry = (CacheEntry) d;
        // The cache object is the lock, so code synchronizing on the same TaskCache never sees
        // cachedTask half replaced.
        synchronized (((TaskCache) c)) {
            ((TaskCache) c).cachedTask = Tasks.forResult(entry);
        }
        // The incoming result is not read; both the cached task and the returned task complete
        // with the stored entry.
        return Tasks.forResult(entry);
    }
}
