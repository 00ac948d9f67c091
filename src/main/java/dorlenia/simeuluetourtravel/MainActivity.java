/*
 * Hosts a WebView for one site. It always loads the site's home page, then the page in the
 * "WebviewURL" extra if isSiteUrl accepts it. Options menu items load fixed site paths with a
 * toast, or open Kategori with the current page URL as "url". myWebClient hides the WebView behind
 * a progress bar while a page loads, and swaps in a bundled error page when a load fails.
 */
package dorlenia.simeuluetourtravel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity { 
	WebView browser;
	ProgressBar loading;
	TextView loadtext;
	String uri;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
                       
        loading = (ProgressBar)findViewById(R.id.progressBar1);            
        browser = (WebView) findViewById(R.id.webView1);
        
        WebSettings webSettings = browser.getSettings();
        webSettings.setJavaScriptEnabled(true); 
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);	       
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        
        // Wide viewport, overview mode and an initial scale of 1 together make pages open zoomed
        // out to fit the screen width.
        browser.getSettings().setUseWideViewPort(true);
         browser.getSettings().setLoadWithOverviewMode(true);
        browser.setInitialScale(1);
      
        // The home page is requested first; an accepted extra then replaces it with a second load.
        browser.loadUrl("http://islandtrips.example/");
        uri = getIntent().getStringExtra("WebviewURL");
        if (isSiteUrl(uri)) {
        	browser.loadUrl(uri);
        }
        browser.setWebViewClient(new myWebClient());
	}

	private boolean isSiteUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri parsed = Uri.parse(url);
		String scheme = parsed.getScheme();
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& "islandtrips.example".equalsIgnoreCase(parsed.getHost());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	/**
	 * Each id is tested in its own if; one item id matches at most one branch, and every path
	 * still ends in the super call.
	 */
	public boolean onOptionsItemSelected(MenuItem item){
		int id = item.getItemId();

		if(id == R.id.menu){		
			Intent kategoriIntent = new Intent(MainActivity.this, Kategori.class);	
			// Kategori needs the page now shown so it can open it in a browser or share it.
			kategoriIntent.putExtra("url", browser.getUrl());	

			startActivity(kategoriIntent);

		}
		if(id == R.id.home){
			browser.loadUrl("http://islandtrips.example/");
			Toast.makeText(this, "Kembali Ke Awal", Toast.LENGTH_LONG).show();
		}
		if(id == R.id.pesawat){
			browser.loadUrl("http://islandtrips.example/tiket-pesawat");
			Toast.makeText(this, "Tiket Pesawat", Toast.LENGTH_LONG).show();
		}
		if(id == R.id.kai){
			browser.loadUrl("http://islandtrips.example/tiket-kai");
			Toast.makeText(this, "Tiket KAI", Toast.LENGTH_LONG).show();
		}
		if(id == R.id.hotel){
			browser.loadUrl("http://islandtrips.example/voucher-hotel");
			Toast.makeText(this, "Voucher Hotel", Toast.LENGTH_LONG).show();
		}
		if(id == R.id.tour){
			browser.loadUrl("http://islandtrips.example/paket-tour");
			Toast.makeText(this, "Paket Tour", Toast.LENGTH_LONG).show();
		}
		if(id == R.id.car){
			browser.loadUrl("http://islandtrips.example/rent-car");
			Toast.makeText(this, "Rent Car", Toast.LENGTH_LONG).show();
		}
		if(id == R.id.umroh){
			browser.loadUrl("http://islandtrips.example/umroh");
			Toast.makeText(this, "Umroh", Toast.LENGTH_LONG).show();
		}
		if(id == R.id.ppob){
			browser.loadUrl("http://islandtrips.example/ppob");
			Toast.makeText(this, "PPOB", Toast.LENGTH_LONG).show();
		}
		if(id == R.id.pulsa){
			browser.loadUrl("http://islandtrips.example/jual-pulsa");
			Toast.makeText(this, "Jual Pulsa", Toast.LENGTH_LONG).show();
		}
		if(id == R.id.bus){
			browser.loadUrl("http://islandtrips.example/tiket-bus-travel-cipaganti-xtrans-bimotrans-daytrans");
			Toast.makeText(this, "Tiket Bus Travel", Toast.LENGTH_LONG).show();
		}

		return super.onOptionsItemSelected(item);
	}
	
	public class myWebClient extends WebViewClient{
		public void onPageStarted(WebView view, String url, Bitmap favicon){  
           super.onPageStarted(view, url, favicon);   
           // The Handler is created in this UI-thread callback and runs the check 10 seconds
           // later. If progress is then above 60 percent, the page is shown even if onPageFinished
           // has not fired; otherwise it stays hidden until onPageFinished. Each page start posts
           // its own runnable, and earlier ones are not cancelled.
           Handler myHandler = new Handler();      
           myHandler.postDelayed(new Runnable(){
               public void run(){               		
                   if (browser.getProgress() > 60){
                   	loading.setVisibility(View.INVISIBLE);       
                       browser.setVisibility(View.VISIBLE);          
                   }
                     
               }
           }, 10000);                                                       
           // Runs at once; the posted runnable can only reveal the page later.
           loading.setVisibility(View.VISIBLE);       
           browser.setVisibility(View.INVISIBLE); 
       }
       
       public void onPageFinished(WebView view, String url){
           super.onPageFinished(view, url);
           // Undoes the hiding done in onPageStarted once loading ends.
           loading.setVisibility(View.INVISIBLE);         
           browser.setVisibility(View.VISIBLE);
      }
		//tampilkan dan Toast ketika gagal konek
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Loading the bundled page fires onPageStarted and onPageFinished again, so the
			// progress bar cycles once more before the error page shows.
			browser.loadUrl("file:///android_asset/error.html");  
			Toast.makeText(MainActivity.this, "Tidak ada Koneksi", Toast.LENGTH_LONG).show();
		}
	}	
}
