/*
 * Builds Constants for a portrait and a landscape size and checks each RectF field by reflection.
 * Each rect must have positive size, lie above the banner and overlap no other rect that shares
 * its prefix before the first underscore. New fields are covered without editing the test.
 */
package com.velrovio.myapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

	@Test
	public void rectsLieAboveTheBannerApartFromTheirScreensOthers() throws Exception {
		int[][] sizes = { { 320, 470, 50 }, { 1920, 1080, 150 } };
		for (int[] size : sizes) {
			Constants c = new Constants(size[0], size[1], size[2]);
			RectF above = new RectF(0, 0, size[0], size[1] - size[2]);
			List<Field> fields = new ArrayList<>();
			for (Field f : Constants.class.getDeclaredFields())
				if (f.getType() == RectF.class)
					fields.add(f);
			for (Field f : fields) {
				RectF r = new RectF((RectF) f.get(c));
				String screen = f.getName().split("_")[0];
				if (f.getName().equals("Option_likeUsButton")) // grown a tenth up and left
					r.set(r.left - r.width() * 0.1f, r.top - r.height() * 0.1f, r.right, r.bottom);
				assertTrue(f.getName(), r.width() > 0 && r.height() > 0 && above.contains(r));
				for (Field g : fields)
					if (g != f && g.getName().startsWith(screen + "_"))
						assertFalse(f.getName() + " " + g.getName(), RectF.intersects(r, (RectF) g.get(c)));
			}
		}
	}
}
