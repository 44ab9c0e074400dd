/*
 * Runs a tabbed screen in which a MainViewPager holds a maps, a "more" and an info page, chosen
 * from a bottom menu, plus a preview page that other code opens through showPreviewFragment. Every
 * show method first switches the pager without animation and then restyles the bottom menu through
 * clearBottomMenu. The previewOpened flag is the state these methods share. While it is set, the
 * maps entry returns to the preview page, and Back closes the preview before leaving the activity.
 * init must run before any show method, because those methods use the pager and menu views that
 * init looks up.
 */
package com.renleren.minigames;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renleren.minigames.fragments.PreviewFragment;
import com.renleren.minigames.utils.MainPagerAdapter;
import com.renleren.minigames.utils.MainViewPager;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Pager page indexes. The first three also serve as the highlight keys passed to
     * clearBottomMenu.
     */
    private final int MENU_MAPS = 0;
    private final int MENU_MORE = 1;
    private final int MENU_INFO = 2;
    private final int MENU_PREVIEW = 3;

    private MainPagerAdapter pagerAdapter;
    private MainViewPager pager;

    private LinearLayout llMapMenu;
    private LinearLayout llMoreMenu;
    private LinearLayout llInfoMenu;

    private TextView tvMapMenu;
    private TextView tvMoreMenu;
    private TextView tvInfoMenu;

    private ImageView ivMapMenu;
    private ImageView ivMoreMenu;
    private ImageView ivInfoMenu;

    /**
     * Set by showPreviewFragment and cleared only by Back. It keeps the preview reachable from the
     * maps entry after the user visits other tabs.
     */
    private boolean previewOpened = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        init();

        showMapsFragment();
    }

    @Override
    public void onBackPressed() {
        // With a preview open, Back returns to the maps page instead of finishing the activity.
        if(previewOpened){
            previewOpened = false;
            showMapsFragment();
        }else{
            super.onBackPressed();
        }
    }

    private void init(){
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.pager);
        // The offscreen limit equals the adapter's page count, so the pager keeps every page's
        // fragment alive while the app jumps between non-adjacent pages.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        pager.setAdapter(pagerAdapter);
        // The page is set again in onCreate through showMapsFragment, which also highlights the
        // maps entry.
        pager.setCurrentItem(MENU_MAPS, false);

        llMapMenu = findViewById(R.id.llMapMenu);
        llMoreMenu = findViewById(R.id.llMoreMenu);
        llInfoMenu = findViewById(R.id.llInfoMenu);

        llMapMenu.setOnClickListener(this);
        llMoreMenu.setOnClickListener(this);
        llInfoMenu.setOnClickListener(this);

        ivMapMenu = findViewById(R.id.ivMapMenu);
        ivMoreMenu = findViewById(R.id.ivMoreMenu);
        ivInfoMenu = findViewById(R.id.ivInfoMenu);

        tvMapMenu = findViewById(R.id.tvMapMenu);
        tvMoreMenu = findViewById(R.id.tvMoreMenu);
        tvInfoMenu = findViewById(R.id.tvInfoMenu);

        // Any failure while applying the shared typeface is only logged, so the labels keep their
        // default font.
        try {
            tvMapMenu.setTypeface(MyApplication.rRegular);
            tvMoreMenu.setTypeface(MyApplication.rRegular);
            tvInfoMenu.setTypeface(MyApplication.rRegular);
        }catch (Exception e){e.printStackTrace();}
    }

    private void showMapsOrCreatedPreviewFragment(){
        if(!previewOpened){
            showMapsFragment();
        }else{
           showCreatedPreviewFragment();
        }
    }

    private void showMapsFragment(){
        pager.setCurrentItem(MENU_MAPS, false);
        clearBottomMenu(MENU_MAPS);
    }

    private void showMoreFragment(){
        pager.setCurrentItem(MENU_MORE, false);
        clearBottomMenu(MENU_MORE);
    }

    private void showInfoFragment(){
        pager.setCurrentItem(MENU_INFO, false);
        clearBottomMenu(MENU_INFO);
    }

    /**
     * The content for number is loaded into the preview page before the switch. The maps entry
     * stays highlighted because the preview has no menu entry of its own. The adapter must return
     * a PreviewFragment for MENU_PREVIEW, or the cast throws.
     */
    public void showPreviewFragment(int number){
        previewOpened = true;
        ((PreviewFragment)pagerAdapter.getItem(MENU_PREVIEW)).show(number);
        pager.setCurrentItem(MENU_PREVIEW, false);
        clearBottomMenu(MENU_MAPS);
    }

    /**
     * Goes back to the preview as it was last shown, without loading new content.
     */
    private void showCreatedPreviewFragment(){
        pager.setCurrentItem(MENU_PREVIEW, false);
        clearBottomMenu(MENU_MAPS);
    }

    /**
     * Resets all three entries to their inactive look, then highlights the one given: MENU_MAPS,
     * MENU_MORE or MENU_INFO. Any other value leaves every entry inactive.
     */
    private void clearBottomMenu(int menu){
        llMapMenu.setBackgroundResource(R.drawable.empty);
        llMoreMenu.setBackgroundResource(R.drawable.empty);
        llInfoMenu.setBackgroundResource(R.drawable.empty);

        ivMapMenu.setImageResource(R.drawable.maps_def);
        ivMoreMenu.setImageResource(R.drawable.more_def);
        ivInfoMenu.setImageResource(R.drawable.info_def);

        tvMapMenu.setVisibility(View.GONE);
        tvMoreMenu.setVisibility(View.GONE);
        tvInfoMenu.setVisibility(View.GONE);

        if(menu == MENU_MAPS){
            llMapMenu.setBackgroundResource(R.drawable.menu_cotainer_active_bg);

            ivMapMenu.setImageResource(R.drawable.maps_active);

            tvMapMenu.setVisibility(View.VISIBLE);
        }
        if(menu == MENU_MORE){
            llMoreMenu.setBackgroundResource(R.drawable.menu_cotainer_active_bg);

            ivMoreMenu.setImageResource(R.drawable.more_active);

            tvMoreMenu.setVisibility(View.VISIBLE);
        }
        if(menu == MENU_INFO){
            llInfoMenu.setBackgroundResource(R.drawable.menu_cotainer_active_bg);

            ivInfoMenu.setImageResource(R.drawable.info_active);

            tvInfoMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the three menu containers register this listener. Any other id matches no case and
        // does nothing.
        switch (view.getId()){
            case R.id.llMapMenu:{
                showMapsOrCreatedPreviewFragment();
            }break;

            case R.id.llMoreMenu:{
                showMoreFragment();
            }break;

            case R.id.llInfoMenu:{
                showInfoFragment();
            }break;
        }
    }

}
