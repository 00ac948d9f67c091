/*
 * Shows a fixed list of six entries and acts on the tapped one. Three entries start a new
 * MainActivity with a "WebviewURL" extra and close this list. Two entries use the "url" extra from
 * the launching intent, either to open it in an outside browser or to share it as text. The last
 * entry opens About.
 */
package dorlenia.simeuluetourtravel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class Kategori extends AppCompatActivity {
	ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kategori);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		listview = (ListView) findViewById(R.id.listview1);
		// These labels are also the switch keys below, so changing a label here without its case
		// makes the tap fall to default and do nothing.
		final String[] konten = { "Tentang Aplikasi", "Peluang Usaha", "Contact Us", "Login", "Buka Di Browser", "Share" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				android.R.id.text1, konten);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Built on every tap, but only started by the three site-page cases.
				Intent intent = new Intent(Kategori.this, MainActivity.class);
				// MainActivity fills this with the WebView's current URL. It is read again on each
				// tap and may be null.
				String url = getIntent().getStringExtra("url");
				switch (konten[position]) {
				case "Peluang Usaha":
					intent.putExtra("WebviewURL", "http://islandtrips.example/peluang-usaha");
					startActivity(intent);
					// Closing the list means Back from the new MainActivity skips it.
					finish();
					break;
				case "Contact Us":
					intent.putExtra("WebviewURL", "http://islandtrips.example/contact-us");
					startActivity(intent);
					finish();
					break;
				case "Login":
					intent.putExtra("WebviewURL", "http://islandtrips.example/login");
					startActivity(intent);
					finish();
					break;
				case "Buka Di Browser":           
					// With no url extra, nothing opens and no toast is shown.
					if (url == null) break;
					startActivity(new Intent(Intent.ACTION_VIEW,  
					        Uri.parse(url)));  			
					Toast.makeText(Kategori.this, "Membuka Halaman di browser", Toast.LENGTH_LONG).show();
					break;
				case "Share":
					Intent in = new Intent(Intent.ACTION_SEND);
					in.setType("text/plain");
					in.putExtra(Intent.EXTRA_TEXT, url);
					startActivity(Intent.createChooser(in, "Bagikan Link Ke:"));
					break;
				case "Tentang Aplikasi":
					Intent about = new Intent(Kategori.this, About.class);		
					startActivity(about);
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu is inflated, so only the up arrow enabled in onCreate reaches
		// onOptionsItemSelected.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up acts like Back and returns to the screen that opened this list.
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
