/*
 * Shows four body-part buttons. When one is tapped, it starts ScanActivity with that part's key in
 * the "pic" extra and then closes itself, so going back from the scan does not return here.
 */
package draririo.xray.scanner.prank.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ChooseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold all four ids used below, because choose calls setOnClickListener on
		// whatever findViewById returns.
		setContentView(R.layout.choose_activity);
		choose(R.id.left_hand, "left");
		choose(R.id.right_hand, "right");
		choose(R.id.head, "head");
		choose(R.id.chest, "chest");
	}

	// each body part opens the scan with its picture, as "pic" that ScanActivity reads
	private void choose(int button, final String pic) {
		findViewById(button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(ChooseActivity.this,ScanActivity.class).putExtra("pic", pic));
				finish();
			}
		});
	}
}
