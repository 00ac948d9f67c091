/*
 * Exercises the Kategori screen under Robolectric by reaching it the way a user does. MainActivity
 * is started on a site page, its menu item launches Kategori, and that launch intent builds the
 * Kategori activity. Each test then clicks one list position and checks which intent Kategori
 * started and whether it finished. The page field sets the URL the WebView reports as committed,
 * so a test can switch it to null before a later click.
 */
package dorlenia.simeuluetourtravel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class KategoriTest {
	static final String PAGE = "http://islandtrips.example/paket-tour";
	Kategori kategori;
	/**
	 * JUnit makes a fresh test instance for each test method, so a test that sets this to null
	 * affects only its own later opens.
	 */
	String page = PAGE;

	/** Opens Kategori from MainActivity's menu. */
	void open() throws Exception {
		MainActivity main = MainActivityTest.start(PAGE);
		ReflectionHelpers.setField(shadowOf(main.browser), "originalUrl", page); // null: no page committed yet
		// Selecting this menu item is what hands the current URL to Kategori, and the intent it
		// starts is then built into the activity under test.
		main.onOptionsItemSelected(new RoboMenuItem(R.id.menu));
		kategori = Robolectric.buildActivity(Kategori.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	Intent click(int position) throws Exception {
		open();
		// The position is passed as the row id as well. Every click calls open first, so repeated
		// clicks in one test never share a Kategori instance.
		kategori.listview.performItemClick(null, position, position);
		// This is null when the clicked row started no activity.
		return shadowOf(kategori).getNextStartedActivity();
	}

	@Test
	public void listShowsSixEntriesAndUpGoesBack() throws Exception {
		open();
		ListAdapter adapter = kategori.listview.getAdapter();
		assertEquals(6, adapter.getCount());
		assertEquals("Share", adapter.getItem(5));
		kategori.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(kategori.isFinishing());
	}

	@Test
	public void sitePageOpensMainActivityOnItAndCloses() throws Exception {
		Intent intent = click(1);
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(kategori.isFinishing());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertEquals("http://islandtrips.example/peluang-usaha", main.browser.getUrl());
	}

	@Test
	public void bukaDiBrowserViewsPage() throws Exception {
		Intent intent = click(4);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(PAGE, intent.getDataString());
		assertEquals("Membuka Halaman di browser", ShadowToast.getTextOfLatestToast());
		page = null;
		// With no committed page, the browser row starts nothing.
		assertNull(click(4));
	}

	@Test
	public void shareSendsPageThroughChooser() throws Exception {
		Intent chooser = click(5);
		assertEquals("Bagikan Link Ke:", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void tentangAplikasiOpensAbout() throws Exception {
		Intent intent = click(0);
		assertEquals(About.class.getName(), intent.getComponent().getClassName());
		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.about_text), text.getText().toString());
	}
}
