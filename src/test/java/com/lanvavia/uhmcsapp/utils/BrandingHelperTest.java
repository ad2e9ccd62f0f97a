/*
 * Checks how the login screen fetches the server's branding logo and how BrandingHelper caches its
 * URL, and how resolveLoadUrl points logo URLs at the server. setUp gives each test a fresh server
 * and no login. TestSupport.stub().setLogo picks the path the server offers, and each test then
 * builds a new LoginActivity to read its ivLogo. Loading happens in the background, so the tests
 * wait for requests or poll with waitUntil before asserting.
 */
package com.lanvavia.uhmcsapp.utils;

import static com.lanvavia.uhmcsapp.TestSupport.app;
import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.activity.LoginActivity;
import com.lanvavia.uhmcsapp.api.MobileConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandingHelperTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        TestSupport.logout();
    }

    private static ImageView logoOfLoginScreen() {
        // A new activity is built on each call, so a logo changed between calls is fetched again.
        return Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.ivLogo);
    }

    private static boolean isPlaceholder(Drawable d) {
        // Robolectric's shadow records the resource a drawable came from, which is how the
        // placeholder logo is recognised.
        return shadowOf(d).getCreatedFromResId() == R.drawable.pos_ui_logo_01;
    }

    @Test
    public void noLogoShowsPlaceholderThenPngLogoIsCachedAndLoaded() {
        // With no logo on offer, the placeholder stays and no URL is cached.
        TestSupport.stub().setLogo(null);
        ImageView logo = logoOfLoginScreen();
        TestSupport.waitForRequests();
        assertTrue(isPlaceholder(logo.getDrawable()));
        assertEquals("", BrandingHelper.getCachedUrl(app()));

        TestSupport.stub().setLogo("/static/logo.png");
        ImageView png = logoOfLoginScreen();
        // A BitmapDrawable alone is not enough, so the placeholder is excluded too.
        waitUntil(() -> png.getDrawable() instanceof BitmapDrawable && !isPlaceholder(png.getDrawable()));
        assertEquals(MobileConfig.BASE_URL + "/static/logo.png", BrandingHelper.getCachedUrl(app()));
        // The 96-pixel width shows that the downloaded image is displayed rather than the
        // placeholder.
        assertEquals(96, ((BitmapDrawable) png.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void svgLogoIsDrawnWithAndroidSvg() {
        TestSupport.stub().setLogo("/static/logo.svg");
        ImageView logo = logoOfLoginScreen();
        // An SVG logo ends up as a PictureDrawable rather than a bitmap.
        waitUntil(() -> logo.getDrawable() instanceof PictureDrawable);
        assertEquals(MobileConfig.BASE_URL + "/static/logo.svg", BrandingHelper.getCachedUrl(app()));
    }

    @Test
    public void resolveLoadUrlPointsLogoUrlsAtTheServer() {
        String base = MobileConfig.BASE_URL;
        // Null or blank input gives "".
        assertEquals("", BrandingHelper.resolveLoadUrl(null));
        assertEquals("", BrandingHelper.resolveLoadUrl("  "));
        // Loopback hosts (a server's own view of itself) and foreign hosts keep only their path.
        assertEquals(base + "/static/a.png", BrandingHelper.resolveLoadUrl(" http://localhost:8080/static/a.png "));
        assertEquals(base + "/static/a.svg", BrandingHelper.resolveLoadUrl("https://cdn.example.org/static/a.svg"));
        // A loopback URL with no path gives "", not the bare base URL.
        assertEquals("", BrandingHelper.resolveLoadUrl("http://127.0.0.1"));
        // Relative paths, with or without the leading slash, join the base URL.
        assertEquals(base + "/img/a.png", BrandingHelper.resolveLoadUrl("/img/a.png"));
        // A missing leading slash is added before joining.
        assertEquals(base + "/img/a.png", BrandingHelper.resolveLoadUrl("img/a.png"));
    }
}
