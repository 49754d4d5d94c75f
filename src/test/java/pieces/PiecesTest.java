/*
 * Unit checks on small helpers, with Robolectric supplying the Android classes. They cover Glide
 * loader and resource pieces, a location check, a two-button dialog, and a year adapter together
 * with the wheel it feeds through a fling listener. The last test covers how ApiClient's Gson
 * reads loose JSON. Each test builds its own objects; only the wheel test needs the looper clock,
 * advanced with idleFor.
 */
package pieces;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.chenqibanbu.four.R;
import com.melmevio.lesiter.dialog.PermissionDialog2;
import com.melmevio.lesiter.http.api.ApiClient;
import com.melmevio.lesiter.view.wheelview.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import adapters.IntRangeAdapter;
import fileloader.FileModelLoader;
import loader.ByteArrayResource;
import loader.ByteBufferRewinder;
import location.LocationUtils;
import wheel.WheelFlingListener;

import static com.melmevio.lesiter.Support.click;
import static com.melmevio.lesiter.Support.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PiecesTest {

    @Test
    public void glidePiecesHandOnTheirData() throws Exception {
        File file = new File("any.bin");
        // Used through handles and decode; the decoded resource must hand back the very same File
        // instance.
        FileModelLoader decoder = new FileModelLoader();
        assertTrue(decoder.handles(file, new Options()));
        Resource<File> resource = decoder.decode(file, 10, 10, new Options());
        assertSame(file, resource.get());

        // Size equals the array length, 3 bytes giving 3, and a null array is refused at
        // construction with NullPointerException.
        assertEquals(3, new ByteArrayResource(new byte[3]).getSize());
        assertThrows(NullPointerException.class, () -> new ByteArrayResource(null));

        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 2, 3});
        // Two reads leave the position at 2; rewindAndGet returns the same buffer with the
        // position back at 0, so the next get() yields the first byte, 1.
        buffer.get();
        buffer.get();
        ByteBufferRewinder.Factory factory = new ByteBufferRewinder.Factory();
        assertEquals(ByteBuffer.class, factory.getDataClass());
        ByteBuffer rewound = factory.build(buffer).rewindAndGet();
        assertSame(buffer, rewound);
        assertEquals(1, rewound.get());
    }

    @Test
    public void locationCountsWhenEnabled() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(false);
        // The result follows the enabled flag set on ShadowLocationManager, false then true.
        assertFalse(LocationUtils.isLocationAvailable(manager));
        shadowOf(manager).setLocationEnabled(true);
        assertTrue(LocationUtils.isLocationAvailable(manager));
    }

    @Test
    public void permissionDialog2ClosesOnEitherButtonAndTellsItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        Dialog dialog = new PermissionDialog2(activity, new PermissionDialog2.ActionListener() {
            @Override
            public void onUse() {
                calls.add("use");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        // Each button dismisses the dialog and calls its listener method once; the dialog is shown
        // again in between, and the calls keep the order use, cancel.
        click(dialog.findViewById(R.id.btn_use));
        assertFalse(dialog.isShowing());
        dialog.show();
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("use", "cancel"), calls);
    }

    @Test
    public void intRangeAdapterRules() {
        // The range is inclusive: 2026 - 1950 + 1 = 77 items, item i reading (1950 + i) followed
        // by the suffix.
        IntRangeAdapter years = new IntRangeAdapter(1950, 2026, "年");
        assertEquals(77, years.getItemsCount());
        assertEquals("1950年", years.getItem(0));
        assertEquals("2026年", years.getItem(76));
        // Indexes outside 0..76, above or below, give the suffix alone instead of throwing.
        assertEquals("年", years.getItem(77));
        assertEquals("年", years.getItem(-1));
        // indexOf works on the Integer value: 2000 - 1950 = 50, while a String or null gives -1.
        assertEquals(50, years.indexOf(2000));
        assertEquals(-1, years.indexOf("2000"));
        assertEquals(-1, years.indexOf(null));
        // A lower bound above the upper one yields no items.
        assertEquals(0, new IntRangeAdapter(5, 4, "").getItemsCount());
    }

    @Test
    public void aFlingMovesTheWheel() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setTextSize(15);
        wheel.setAdapter(new IntRangeAdapter(1950, 2026, "年"));
        wheel.setCurrentItem(50);
        List<Integer> selected = new ArrayList<>();
        wheel.setOnItemSelectedListener(selected::add);
        WheelFlingListener fling = new WheelFlingListener(wheel);

        // A negative y velocity moves toward higher indexes: -3000 settles on 74 after 2 s of
        // looper time, reported once to the listener, and onFling says the gesture was handled.
        assertTrue(fling.onFling(null, null, 0, -3000));
        idleFor(2000);
        assertEquals(List.of(74), selected);
        // The opposite velocity, 3000, brings the wheel back to 50.
        fling.onFling(null, null, 0, 3000);
        idleFor(2000);
        assertEquals(List.of(74, 50), selected);
        // Past either end a wheel that isn't cyclic stops on the last item.
        fling.onFling(null, null, 0, -8000);
        idleFor(3000);
        // The third selection is 76, the last index of the 77 items.
        assertEquals(76, (int) selected.get(2));
    }

    /**
     * Target type for the Gson test; its package-private fields are filled by Gson through
     * reflection.
     */
    public static class Reply {
        int count;
        long total;
        double rate;
        String name;
        Integer missing;
    }

    @Test
    public void gsonReadsLooseValues() {
        // The app's Gson reads "12" as 12, an empty string as 0 for the long and "1.5" as 1.5. A
        // null for the String field gives "", while a null for the Integer field stays null.
        Reply reply = ApiClient.getInstance().getGson()
                .fromJson("{\"count\":\"12\",\"total\":\"\",\"rate\":\"1.5\",\"name\":null,\"missing\":null}", Reply.class);
        assertEquals(12, reply.count);
        assertEquals(0L, reply.total);
        assertEquals(1.5, reply.rate, 0);
        assertEquals("", reply.name);
        assertEquals(null, reply.missing);
        // Plain JSON numbers work too, and a number given for the String field arrives as its
        // text, 7 as "7".
        Reply numbers = ApiClient.getInstance().getGson().fromJson("{\"count\":3,\"total\":4,\"name\":7}", Reply.class);
        assertEquals(3, numbers.count);
        assertEquals(4L, numbers.total);
        assertEquals("7", numbers.name);
    }
}
