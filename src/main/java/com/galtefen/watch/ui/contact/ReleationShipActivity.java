/*
 * Lets the user pick one of eight family relations and returns it as a numeric string code.
 * initView wires eight rows and their check marks and starts with father selected. Tapping a row
 * goes through bindReleation, which records the choice in mType and moves the single visible check
 * mark. The title-bar back button converts mType to a code from "0" to "7", sets it as the
 * RESULT_OK result under INTENT_KEY_RELEATION, and finishes.
 */
package com.galtefen.watch.ui.contact;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galtefen.watch.base.BaseActivity;
import com.galtefen.watch.i.R;

public class ReleationShipActivity extends BaseActivity implements View.OnClickListener{

	private ImageView backBt;
	private RelativeLayout ship1;
	private RelativeLayout ship2;
	private RelativeLayout ship3;
	private RelativeLayout ship4;
	private RelativeLayout ship5;
	private RelativeLayout ship6;
	private RelativeLayout ship7;
	private RelativeLayout ship8;
	private ImageView ship1_gou;
	private ImageView ship2_gou;
	private ImageView ship3_gou;
	private ImageView ship4_gou;
	private ImageView ship5_gou;
	private ImageView ship6_gou;
	private ImageView ship7_gou;
	private ImageView ship8_gou;

	/**
	 * Constants follow the code order, but onClick writes each code out explicitly, so reordering
	 * them does not change what is returned.
	 */
	private static enum Type{
		father,mother,grandfather,grandmother,uncle,aunt,brother,sister
	}

	/**
	 * Current selection; it is non-null from initView on, so the back-button switch always puts a
	 * code.
	 */
	private Type mType ;


	@Override
	protected int bindView() {
		return R.layout.layout_choice_releation;
	}

	@Override
	protected void initView() {
		showTitleBar(true, false, true, false, " ");
		backBt = (ImageView)findViewById(R.id.titlebar_back);
		backBt.setOnClickListener(this);
		ship1 = (RelativeLayout) findViewById(R.id.releation_ship1);
		ship2 = (RelativeLayout) findViewById(R.id.releation_ship2);
		ship3 = (RelativeLayout) findViewById(R.id.releation_ship3);
		ship4 = (RelativeLayout) findViewById(R.id.releation_ship4);
		ship5 = (RelativeLayout) findViewById(R.id.releation_ship5);
		ship6 = (RelativeLayout) findViewById(R.id.releation_ship6);
		ship7 = (RelativeLayout) findViewById(R.id.releation_ship7);
		ship8 = (RelativeLayout) findViewById(R.id.releation_ship8);
		ship1_gou = (ImageView) findViewById(R.id.releation_ship1_gou);
		ship2_gou = (ImageView) findViewById(R.id.releation_ship2_gou);
		ship3_gou = (ImageView) findViewById(R.id.releation_ship3_gou);
		ship4_gou = (ImageView) findViewById(R.id.releation_ship4_gou);
		ship5_gou = (ImageView) findViewById(R.id.releation_ship5_gou);
		ship6_gou = (ImageView) findViewById(R.id.releation_ship6_gou);
		ship7_gou = (ImageView) findViewById(R.id.releation_ship7_gou);
		ship8_gou = (ImageView) findViewById(R.id.releation_ship8_gou);

		// These initial marks must agree with mType = father below, because bindReleation is not
		// called on start; a previously chosen relation is not restored.
		ship1_gou.setVisibility(View.VISIBLE);
		ship2_gou.setVisibility(View.INVISIBLE);
        ship3_gou.setVisibility(View.INVISIBLE);
        ship4_gou.setVisibility(View.INVISIBLE);
        ship5_gou.setVisibility(View.INVISIBLE);
        ship6_gou.setVisibility(View.INVISIBLE);
        ship7_gou.setVisibility(View.INVISIBLE);
        ship8_gou.setVisibility(View.INVISIBLE);

		// Each row click goes to onClick, which maps rows 1 to 8 onto the enum constants in order.
		ship1.setOnClickListener(this);
		ship2.setOnClickListener(this);
		ship3.setOnClickListener(this);
		ship4.setOnClickListener(this);
		ship5.setOnClickListener(this);
		ship6.setOnClickListener(this);
		ship7.setOnClickListener(this);
		ship8.setOnClickListener(this);

		mType = Type.father;
	}

	/**
	 * Nothing to load here; the whole screen state is set in initView.
	 */
	@Override
	protected void doBusiness() {

	}

	@Override
	public void onClick(View view) {
        switch (view.getId()){
            case R.id.releation_ship1:
                bindReleation(Type.father);
                break;
            case R.id.releation_ship2:
                bindReleation(Type.mother);
                break;
            case R.id.releation_ship3:
                bindReleation(Type.grandfather);
                break;
            case R.id.releation_ship4:
                bindReleation(Type.grandmother);
                break;
            case R.id.releation_ship5:
                bindReleation(Type.uncle);
                break;
            case R.id.releation_ship6:
                bindReleation(Type.aunt);
                break;
            case R.id.releation_ship7:
                bindReleation(Type.brother);
                break;
            case R.id.releation_ship8:
                bindReleation(Type.sister);
                break;

			// Only this button returns a result, since row taps only change the selection. For
			// example, tapping row 5 and then back returns "4", which ContactPersonActivity shows
			// as the uncle label.
			case R.id.titlebar_back:
				// Return the chosen relation as its numeric code
				Intent intent = new Intent();
				switch (mType){
					case father:
						intent.putExtra("INTENT_KEY_RELEATION","0");
						break;
					case mother:
						intent.putExtra("INTENT_KEY_RELEATION","1");
						break;
					case grandfather:
						intent.putExtra("INTENT_KEY_RELEATION","2");
						break;
					case grandmother:
						intent.putExtra("INTENT_KEY_RELEATION","3");
						break;
					case uncle:
						intent.putExtra("INTENT_KEY_RELEATION","4");
						break;
					case aunt:
						intent.putExtra("INTENT_KEY_RELEATION","5");
						break;
					case brother:
						intent.putExtra("INTENT_KEY_RELEATION","6");
						break;
					case sister:
						intent.putExtra("INTENT_KEY_RELEATION","7");
						break;
				}
				setResult(RESULT_OK,intent);
				finish();
				break;
        }
	}

	/**
	 * Hides all eight marks before showing the chosen one, so exactly one stays visible however
	 * many rows are tapped; mType keeps the last tapped row, which is what the back button
	 * reports.
	 */
	private void bindReleation(Type type){
		ship1_gou.setVisibility(View.INVISIBLE);
        ship2_gou.setVisibility(View.INVISIBLE);
        ship3_gou.setVisibility(View.INVISIBLE);
        ship4_gou.setVisibility(View.INVISIBLE);
        ship5_gou.setVisibility(View.INVISIBLE);
        ship6_gou.setVisibility(View.INVISIBLE);
        ship7_gou.setVisibility(View.INVISIBLE);
        ship8_gou.setVisibility(View.INVISIBLE);
		mType = type;
		switch (type){
				case father:
					ship1_gou.setVisibility(View.VISIBLE);
					break;
				case mother:
					ship2_gou.setVisibility(View.VISIBLE);
					break;
				case grandfather:
					ship3_gou.setVisibility(View.VISIBLE);
					break;
				case grandmother:
					ship4_gou.setVisibility(View.VISIBLE);
					break;
				case uncle:
					ship5_gou.setVisibility(View.VISIBLE);
					break;
				case aunt:
					ship6_gou.setVisibility(View.VISIBLE);
					break;
				case brother:
					ship7_gou.setVisibility(View.VISIBLE);
					break;
				case sister:
					ship8_gou.setVisibility(View.VISIBLE);
					break;
			}
	}
}
