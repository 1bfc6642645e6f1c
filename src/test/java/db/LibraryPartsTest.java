/*
 * Checks small helpers one at a time under Robolectric: SimpleSQLiteQuery and its argument binder
 * against a program that records each call, the Bundle put helpers, and AllCapsTransformation
 * under a Turkish locale. Each test builds its own objects, so no state passes between tests.
 */
package db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import os.bundle.BundleBinderKt;
import os.bundle.BundleSizeKt;
import text.transform.AllCapsTransformation;

/** The library-like parts: db query and argument binding, os.bundle helpers, text.transform. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /** A program that writes down each bind as kind@position=value. */
    private static final class RecordingProgram implements SupportSQLiteProgram {
        /**
         * Calls are recorded in order as strings. One list comparison then checks kind, index and
         * value together.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void bindLong(int index, long value) { calls.add("long@" + index + "=" + value); }
        @Override public void bindNull(int index) { calls.add("null@" + index); }
        @Override public void bindDouble(int index, double value) { calls.add("double@" + index + "=" + value); }
        @Override public void bindString(int index, String value) { calls.add("string@" + index + "=" + value); }
        @Override public void bindBlob(int index, byte[] value) { calls.add("blob@" + index + "=" + Arrays.toString(value)); }
        @Override public void close() { }
    }

    @Test
    public void simpleQueryGivesItsSqlAndBindsNothing() {
        SupportSQLiteQuery query = new SimpleSQLiteQuery("SELECT url FROM faces WHERE tag = 'new'");
        RecordingProgram program = new RecordingProgram();
        // A query built from SQL alone binds nothing, and getSql returns the text unchanged.
        query.bind(program);
        assertEquals("SELECT url FROM faces WHERE tag = 'new'", query.getSql());
        assertTrue(program.calls.isEmpty());
    }

    @Test
    public void binderBindsEachTypeAtItsPositionAndRejectsOtherTypes() {
        RecordingProgram program = new RecordingProgram();
        // Argument i is bound at index i + 1, so null goes to 1 and the byte array to 2. Float and
        // Double go to bindDouble. Long, Integer, Short and Byte go to bindLong. true and false
        // become 1 and 0.
        SimpleSQLiteQuery.binder.bindArgs(program, new Object[]{
                null, new byte[]{1, 2}, 0.5f, 2.5, 7L, 8, (short) 9, (byte) 10, "earth", true, false});
        assertEquals(Arrays.asList("null@1", "blob@2=[1, 2]", "double@3=0.5", "double@4=2.5", "long@5=7",
                "long@6=8", "long@7=9", "long@8=10", "string@9=earth", "long@10=1", "long@11=0"), program.calls);

        RecordingProgram none = new RecordingProgram();
        // A null argument array makes no calls at all.
        SimpleSQLiteQuery.binder.bindArgs(none, null);
        assertTrue(none.calls.isEmpty());

        RecordingProgram rejected = new RecordingProgram();
        try {
            // A Character is not one of the accepted types. The message names the value and its
            // 1-based index, 2, and the "a" before it is already bound, so a failure leaves
            // earlier binds in place.
            SimpleSQLiteQuery.binder.bindArgs(rejected, new Object[]{"a", 'c'});
            fail("a Character must be rejected");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("Cannot bind c at index 2 "));
        }
        assertEquals(Arrays.asList("string@1=a"), rejected.calls);
    }

    @Test
    public void bundleHelpersPutEachValueUnderItsKey() {
        Bundle bundle = new Bundle();
        Binder binder = new Binder();
        BundleBinderKt.putBinder(bundle, "binder", binder);
        BundleSizeKt.putSize(bundle, "size", new Size(320, 240));
        BundleSizeKt.putSizeF(bundle, "sizeF", new SizeF(1.5f, 2f));
        // assertSame: the bundle must hand back the same Binder object, not just an equal one.
        assertSame(binder, bundle.getBinder("binder"));
        assertEquals(new Size(320, 240), bundle.getSize("size"));
        assertEquals(new SizeF(1.5f, 2f), bundle.getSizeF("sizeF"));
    }

    @Test
    @Config(qualifiers = "tr")
    public void allCapsUsesTheLocaleOfTheContext() {
        AllCapsTransformation caps = new AllCapsTransformation(RuntimeEnvironment.getApplication());
        // Turkish upper-casing turns i into dotted capital İ (U+0130), so "title" becomes TİTLE
        // rather than TITLE. A null source gives null.
        assertEquals("T\u0130TLE", caps.getTransformation("title", null));
        assertNull(caps.getTransformation(null, null));
    }
}
