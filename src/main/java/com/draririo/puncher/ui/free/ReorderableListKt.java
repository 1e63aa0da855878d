/*
 * Builds a vertical column that wraps each element of list in its own box and passes it to
 * content, with positions coordinated by one shared rh9 state. ReorderableList and
 * ReorderableListInvoker forward to ReorderableListImpl, which fills omitted arguments from the
 * defaults mask, keeps a coroutine scope and the rh9 across passes, then emits the column and one
 * box per item. Each box writes its measured bounds into rh9.k() and takes its Y translation from
 * rh9.l(), both indexed by the item's position.
 */
package com.draririo.puncher.ui.free;

import java.util.Iterator;
import java.util.List;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReorderableListKt {
    public static final vwa settleSpec = lu.j(0.0f, 400.0f, null, 5, null);

    /**
     * Forwards every argument unchanged to ReorderableListInvoker and returns its Unit.
     */
    public static Unit ReorderableList(List list, Function2 onSettle, Modifier modifier, j50.m verticalArrangement, qi.b horizontalAlignment, Function0 onMove, y74 content, int changed, int defaults, lm1 composer, int restartFlags) {
        return ReorderableListInvoker(list, onSettle, modifier, verticalArrangement, horizontalAlignment, onMove, content, changed, defaults, composer, restartFlags);
    }

    /**
     * Arguments whose defaults bit is set are replaced: 4 modifier, 8 arrangement, 16 alignment,
     * 32 onMove. For example, defaults=36 (4|32) uses Modifier.Companion and a no-op callback but
     * keeps the caller's arrangement and alignment.
     */
    public static final void ReorderableListImpl(List list, Function2 onSettle, Modifier modifier, j50.m verticalArrangement, qi.b horizontalAlignment, Function0 onMove, y74 content, lm1 composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(onSettle, "onSettle");
        Intrinsics.checkNotNullParameter(content, "content");
        // Outside the item loop, seven J calls match seven U calls and one j matches one h; inside
        // the loop, three J calls match three U calls and one j matches one h. Keep any edits
        // paired the same way.
        lm1 composer2 = composer.w(1315377895);
        Modifier resolvedModifier;
        if ((defaults & 4) != 0) {
            resolvedModifier = Modifier.Companion;
        } else {
            resolvedModifier = modifier;
        }
        j50.m arrangement;
        if ((defaults & 8) != 0) {
            arrangement = j50.a.g();
        } else {
            arrangement = verticalArrangement;
        }
        qi.b alignment;
        if ((defaults & 16) != 0) {
            alignment = qi.a_4.k();
        } else {
            alignment = horizontalAlignment;
        }
        Function0 moveCallback;
        if ((defaults & 32) != 0) {
            moveCallback = new Function0() {
                @Override // kotlin.jvm.functions.Function0
                public final Object invoke() {
                    return doNothing();
                }
            };
        } else {
            moveCallback = onMove;
        }
        composer2.J(773894976);
        composer2.J(-492369756);
        Object scopeHolder = composer2.K();
        lm1.a composerCompanion = lm1.a_4;
        // A scope is created only when K() returns the same object as lm1.a_4.a(); it comes from
        // t73.j with EmptyCoroutineContext, is wrapped in un1 and passed to E(). On other passes
        // the held object is cast straight to un1.
        if (scopeHolder == composerCompanion.a()) {
            kotlinx.coroutines.CoroutineScope createdScope = t73.j(EmptyCoroutineContext.INSTANCE, composer2);
            un1 scopeCanceller = new un1(createdScope);
            composer2.E(scopeCanceller);
            scopeHolder = scopeCanceller;
        }
        composer2.U();
        final kotlinx.coroutines.CoroutineScope coroutineScope = ((un1) scopeHolder).a();
        composer2.U();
        // Arrangement spacing converted to pixels
        final float spacing = ((fj2) composer2.d(rn1.d())).v1(arrangement.a());
        final w16 layoutDirection = (w16) composer2.d(rn1.j());
        composer2.J(1669472609);
        // Both p(list) and s(spacing) run on every pass because | does not short-circuit. A true
        // from either, or K() returning the a() value, builds a fresh rh9. A new onSettle or
        // moveCallback alone keeps the old rh9 and the callbacks it captured.
        boolean stateInvalid = composer2.p(list) | composer2.s(spacing);
        Object stateHolder = composer2.K();
        if (stateInvalid || stateHolder == composerCompanion.a()) {
            rh9 createdState = new rh9(list.size(), spacing, moveCallback, onSettle, coroutineScope, zw7.Vertical, layoutDirection);
            composer2.E(createdState);
            stateHolder = createdState;
        }
        final rh9 reorderableListState = (rh9) stateHolder;
        composer2.U();
        // Shifting right by 6 drops the low six bits before masking. For example, changed=4096
        // gives 64, then (64 & 0x3fe) >> 3 = 8, and 8 & 0x7e = 8 goes to fe1.a. With changed=0,
        // fe1.a gets 0 and content gets 8.
        int shiftedChanged = changed >> 6;
        composer2.J(-483455358);
        gu6 columnPolicy = fe1.a(arrangement, alignment, composer2, ((shiftedChanged & 0x3fe) >> 3) & 0x7e);
        composer2.J(-1323940314);
        int compositeKeyHash = rl1.a(composer2, 0);
        pn1 localMap = composer2.e();
        jm1.a nodeFactory = jm1.d1;
        Function0 constructor = nodeFactory.a();
        Function3 materializer = g26.a(resolvedModifier);
        if (!(composer2.y() instanceof p40)) {
            rl1.c();
        }
        composer2.j();
        if (composer2.v()) {
            composer2.P(constructor);
        } else {
            composer2.f();
        }
        lm1 updater = gdc.a(composer2);
        gdc.b(updater, columnPolicy, nodeFactory.c());
        gdc.b(updater, localMap, nodeFactory.e());
        Function2 setKeyHash = nodeFactory.b();
        // The key hash goes through E and c only when v() is true or K() differs from
        // compositeKeyHash; each item's box repeats this check with its own hash.
        if (updater.v() || !Intrinsics.areEqual(updater.K(), compositeKeyHash)) {
            updater.E(compositeKeyHash);
            updater.c(compositeKeyHash, setKeyHash);
        }
        materializer.invoke(ska.a(ska.b(composer2)), composer2, 0);
        composer2.J(2058660585);
        ie1 columnScope = ie1.a;
        composer2.J(-1399960901);
        // index runs alongside the iterator and becomes negative only after it overflows past
        // Integer.MAX_VALUE; throwIndexOverflow then stops the loop before a negative index
        // reaches rh9.
        Iterator iterator = list.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Their Boolean values choose the jcd.a argument (1.0 while dragging, else 0.0) and
            // content's animating flag.
            p0b animatingState = reorderableListState.r(index);
            p0b draggingState = reorderableListState.p(index);
            // A separate final copy is needed because the lambdas below capture it, while index is
            // reassigned on each iteration.
            final int itemIndex = index;
            // Tracks the item's bounds, follows its translation and lifts it while dragged
            Modifier itemModifier = jcd.a(androidx.compose.ui.graphics.b.a(androidx.compose.ui.layout.c.a(Modifier.Companion,
                    cord -> updateItemBounds(reorderableListState, itemIndex, (u16) cord)),
                    layer -> updateItemTranslation(reorderableListState, itemIndex, (androidx.compose.ui.graphics.c) layer)), isDragging(draggingState) ? 1.0F : 0.0F);
            composer2.J(733328855);
            gu6 boxPolicy = jo0.j(qi.a_4.o(), false, composer2, 0);
            composer2.J(-1323940314);
            int itemKeyHash = rl1.a(composer2, 0);
            pn1 itemLocalMap = composer2.e();
            jm1.a itemNodeFactory = jm1.d1;
            Function0 itemConstructor = itemNodeFactory.a();
            Function3 itemMaterializer = g26.a(itemModifier);
            if (!(composer2.y() instanceof p40)) {
                rl1.c();
            }
            composer2.j();
            if (composer2.v()) {
                composer2.P(itemConstructor);
            } else {
                composer2.f();
            }
            lm1 itemUpdater = gdc.a(composer2);
            gdc.b(itemUpdater, boxPolicy, itemNodeFactory.c());
            gdc.b(itemUpdater, itemLocalMap, itemNodeFactory.e());
            Function2 setItemKeyHash = itemNodeFactory.b();
            if (itemUpdater.v() || !Intrinsics.areEqual(itemUpdater.K(), itemKeyHash)) {
                itemUpdater.E(itemKeyHash);
                itemUpdater.c(itemKeyHash, setItemKeyHash);
            }
            itemMaterializer.invoke(ska.a(ska.b(composer2)), composer2, 0);
            composer2.J(2058660585);
            androidx.compose.foundation.layout.b boxScope = androidx.compose.foundation.layout.b.a;
            // content gets a yh9 built from the shared rh9, the vertical orientation and this
            // index, then the index, the item, the animating flag and (shiftedChanged & 0xe000) |
            // 8, so bit 8 is always set.
            content.invoke(new yh9(reorderableListState, zw7.Vertical, index), index, item, isAnimating(animatingState), composer2, (0xe000 & shiftedChanged) | 8);
            composer2.U();
            composer2.h();
            composer2.U();
            composer2.U();
            index = nextIndex;
        }
        composer2.U();
        composer2.U();
        composer2.h();
        composer2.U();
        composer2.U();
        // A non-null z() result receives a ComposeContentInvoker holding the resolved modifier,
        // arrangement, alignment and move callback, along with the original changed and defaults
        // values.
        sx9 restartScope = composer2.z();
        if (restartScope != null) {
            restartScope.a(new ComposeContentInvoker(list, onSettle, resolvedModifier, arrangement, alignment, moveCallback, content, changed, defaults));
        }
    }

    /**
     * Body of the default move callback used when bit 32 of defaults is set.
     */
    public static final Unit doNothing() {
        return Unit.INSTANCE;
    }

    /**
     * The cast unboxes to boolean, so a null value from getValue() throws NullPointerException;
     * isDragging does the same.
     */
    public static final boolean isAnimating(p0b animationState) {
        return (Boolean) animationState.getValue();
    }

    public static final boolean isDragging(p0b draggingState) {
        return (Boolean) draggingState.getValue();
    }

    /**
     * Runs as the callback given to androidx.compose.ui.layout.c.a and overwrites slot index of
     * rh9.k() with a qb5 built from ls7.n(v16.e(cord)) and i45.f(cord.f()), so the state keeps
     * only the latest value for each item.
     */
    public static final Unit updateItemBounds(rh9 reorderableListState, int index, u16 cord) {
        Intrinsics.checkNotNullParameter(reorderableListState, "$reorderableListState");
        Intrinsics.checkNotNullParameter(cord, "cord");
        reorderableListState.k().set(index, new qb5(ls7.n(v16.e(cord)), i45.f(cord.f())));
        return Unit.INSTANCE;
    }

    /**
     * Uses the float of m() from element index of rh9.l() as translationY. A value of 24, for
     * example, draws the box 24 pixels lower while its layout slot stays put.
     */
    public static final Unit updateItemTranslation(rh9 reorderableListState, int index, androidx.compose.ui.graphics.c layer) {
        Intrinsics.checkNotNullParameter(reorderableListState, "$reorderableListState");
        Intrinsics.checkNotNullParameter(layer, "$this$graphicsLayer");
        layer.setTranslationY(((Number) reorderableListState.l().get(index).m()).floatValue());
        return Unit.INSTANCE;
    }

    /**
     * Sets the lowest bit of changed before mb9.a (0 becomes 1, 6 becomes 7), then calls
     * ReorderableListImpl with the composer passed in.
     */
    public static final Unit ReorderableListInvoker(List list, Function2 onSettle, Modifier modifier, j50.m verticalArrangement, qi.b horizontalAlignment, Function0 onMove, y74 content, int changed, int defaults, lm1 composer, int restartFlags) {
        Intrinsics.checkNotNullParameter(list, "$list");
        Intrinsics.checkNotNullParameter(onSettle, "$onSettle");
        Intrinsics.checkNotNullParameter(content, "$content");
        ReorderableListImpl(list, onSettle, modifier, verticalArrangement, horizontalAlignment, onMove, content, composer, mb9.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final vwa getSettleSpec() {
        return settleSpec;
    }
}
