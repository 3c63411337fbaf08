/*
 * Shows the restored files in three tabs: Image, Video and Audio. onCreate sets up a toolbar whose
 * back arrow closes the screen. It then fills a ViewPagerAdapter with one fragment and one title
 * per tab, attaches the adapter to the ViewPager, and binds the TabLayout to the pager so that the
 * tab labels come from getPageTitle.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class photoReocoverAllFile extends AppCompatActivity {

    public TabLayout tabLayout;
    public Toolbar toolbar;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.photoactivity_reocover_all_file);
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setTitle(getString(R.string.my_creation));
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(R.drawable.arrow_left);
        // Tapping the navigation arrow finishes this activity and returns to the previous screen.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                photoReocoverAllFile.this.finish();
            }
        });
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Fragments and titles are added in pairs, so index i means the same page in both lists: 0
        // is Image, 1 is Video and 2 is Audio.
        viewPagerAdapter.fragments.add(new photoRecoverImageFragment());
        viewPagerAdapter.titles.add("Image");
        viewPagerAdapter.fragments.add(new photoRecoverVideoFragment());
        viewPagerAdapter.titles.add("Video");
        viewPagerAdapter.fragments.add(new photoRecoverAudioFragment());
        viewPagerAdapter.titles.add("Audio");
        this.viewPager.setAdapter(viewPagerAdapter);
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per page from getPageTitle, so it runs after
        // setAdapter.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    public class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel to titles. getCount uses this list's size, so a fragment added without a title
         * would make getPageTitle fail with an out-of-range index.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }
    }
}
