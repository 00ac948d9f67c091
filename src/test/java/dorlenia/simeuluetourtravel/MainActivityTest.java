/*
 * Drives MainActivity under Robolectric, launching it through the manifest's launcher intent with
 * a WebviewURL extra. The tests then check what its WebView loads, its options menu, its loading
 * indicator and its error handling. They call the WebViewClient callbacks directly on the shadow's
 * client instead of loading real pages. KategoriTest shares the static start helper to reach the
 * Kategori screen.
 */
package dorlenia.simeuluetourtravel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static final String HOME = "http://islandtrips.example/";

	/** Starts the manifest's launcher activity, as Android does. */
	@SuppressWarnings("unchecked")
	static MainActivity start(String url) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		intent.putExtra("WebviewURL", url);
		// Taking the class from the launch intent's component ties the test to whatever the
		// manifest declares as launcher. This unchecked cast is why the method suppresses
		// warnings.
		Class<MainActivity> launcher = (Class<MainActivity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test
	public void startSetsUpWebViewAndLoadsGivenSitePage() throws Exception {
		WebView browser = start("https://islandtrips.example/umroh").browser;
		assertEquals("https://islandtrips.example/umroh", browser.getUrl());
		assertTrue(browser.getSettings().getJavaScriptEnabled());
		assertTrue(browser.getSettings().getBuiltInZoomControls());
		assertTrue(browser.getSettings().getUseWideViewPort());
	}

	@Test
	public void otherUrlsLeaveHomePage() throws Exception {
		// A missing URL, another host and a file scheme each leave the home page loaded. The https
		// site page in the test above is loaded as given.
		for (String url : new String[] { null, "http://other.example/umroh", "file://islandtrips.example/x" }) {
			assertEquals(HOME, start(url).browser.getUrl());
		}
	}

	@Test
	public void menuItemLoadsItsPageWithToast() throws Exception {
		MainActivity activity = start(null);
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Inflating into a RoboMenu lets the test look items up by id instead of building them by
		// hand.
		assertEquals(11, menu.size());
		activity.onOptionsItemSelected(menu.findItem(R.id.pesawat));
		assertEquals(HOME + "tiket-pesawat", activity.browser.getUrl());
		assertEquals("Tiket Pesawat", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuOpensKategoriWithPageShown() throws Exception {
		MainActivity activity = start(HOME + "paket-tour");
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Kategori.class.getName(), next.getComponent().getClassName());
		assertEquals(HOME + "paket-tour", next.getStringExtra("url"));
	}

	@Test
	public void loadingIndicatorFollowsPageLoad() throws Exception {
		MainActivity activity = start(null);
		WebView browser = activity.browser;
		WebViewClient client = shadowOf(browser).getWebViewClient();
		client.onPageStarted(browser, HOME, null);
		assertEquals(View.VISIBLE, activity.loading.getVisibility());
		assertEquals(View.INVISIBLE, browser.getVisibility());
		client.onPageFinished(browser, HOME);
		assertEquals(View.INVISIBLE, activity.loading.getVisibility());
		assertEquals(View.VISIBLE, browser.getVisibility());
		// 10 s after a start: hidden at 0% progress, shown past 60%
		client.onPageStarted(browser, HOME, null);
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, browser.getVisibility());
		// WebView forwards getProgress to its mProvider. A proxy with the same interfaces answers
		// 61 for getProgress and passes every other call to the old provider, which fakes a page
		// past the threshold without loading one.
		Object provider = ReflectionHelpers.getField(browser, "mProvider");
		ReflectionHelpers.setField(browser, "mProvider", Proxy.newProxyInstance(provider.getClass().getClassLoader(),
				provider.getClass().getInterfaces(), (p, m, a) -> m.getName().equals("getProgress") ? 61 : m.invoke(provider, a)));
		// A second start followed by the same 10 s wait now sees progress 61.
		client.onPageStarted(browser, HOME, null);
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, browser.getVisibility());
	}

	@Test
	public void connectionErrorShowsErrorPageAndToast() throws Exception {
		MainActivity activity = start(null);
		// The error callback is invoked directly, so no network access is needed.
		shadowOf(activity.browser).getWebViewClient().onReceivedError(activity.browser, -2, "offline", HOME);
		assertEquals("file:///android_asset/error.html", activity.browser.getUrl());
		assertEquals("Tidak ada Koneksi", ShadowToast.getTextOfLatestToast());
		// Opening the asset throws an IOException if error.html is missing, so the page loaded
		// above must exist in the assets.
		activity.getAssets().open("error.html").close();
	}
}
