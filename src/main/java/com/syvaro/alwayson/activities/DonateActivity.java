/*
 * Shows a list of donation options backed by billing SKUs. onCreate fills six fixed display
 * entries and, behind a progress dialog, asks BillingManager for SKU details. onDonationsLoaded
 * then either finishes with a sign-in error or installs a DonationAdapter over the SKUs. Each row
 * pairs the display entry at its position with the SKU at that position, for its price and its
 * purchase. Buying sets a consume listener that runs Utils.handlePurchase, and result code 1001
 * runs it too. onDestroy releases the billing instance.
 */
package com.syvaro.alwayson.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.syvaro.alwayson.R;
import com.syvaro.alwayson.util.BillingManager;
import com.syvaro.alwayson.util.SkuInfo;
import com.syvaro.alwayson.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class DonateActivity extends AppCompatActivity {
    private DonationAdapter adapter;
    /**
     * Display data matched to SKUs by position. getView reads this list at every adapter position,
     * so the SKU list must not be longer than these six entries.
     */
    private ArrayList<DonationItem> donationItems = new ArrayList<>();
    ListView donationList;

    private void onDonationsLoaded(ProgressDialog progressDialog, ArrayList arrayList) {
        // Any exception from dismiss is swallowed so that handling the result below still runs.
        try {
            progressDialog.dismiss();
        } catch (Exception unused) {
        }
        // A null or empty SKU list ends the screen after showing the Play Store sign-in message.
        if (arrayList == null || arrayList.isEmpty()) {
            Utils.showMessage(getApplicationContext(), getString(R.string.error_6_play_store_sign_in));
            finish();
            return;
        }
        this.adapter = new DonationAdapter(this, arrayList);
        this.donationList.setAdapter(this.adapter);
    }

    private void openPremiumActivity(View view) {
        startActivity(new Intent(this, ShowCasePremiumActivity.class));
    }

    private void startPurchaseFlow() {
        Utils.handlePurchase(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked. The flow runs whatever resultCode arrives.
        if (requestCode == 1001) {
            startPurchaseFlow();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.donation_activity);
        this.donationList = (ListView) findViewById(R.id.donation_list);
        // These six entries are the row titles, descriptions and icons, in the order the SKU
        // positions are expected to follow.
        this.donationItems.addAll(Arrays.asList(new DonationItem[]{new DonationItem(getString(R.string.support_1), getString(R.string.support_1_desc), R.drawable.ic_donation_unlock), new DonationItem(getString(R.string.support_2), getString(R.string.support_2_desc), R.drawable.ic_donation_large), new DonationItem(getString(R.string.support_5), getString(R.string.support_5_desc), R.drawable.ic_donation_gift), new DonationItem(getString(R.string.support_10), getString(R.string.support_10_desc), R.drawable.ic_donation_thumb_up), new DonationItem(getString(R.string.support_20), getString(R.string.support_20_desc), R.drawable.ic_donation_heart), new DonationItem(getString(R.string.support_25), getString(R.string.support_25_desc), R.drawable.ic_donation_hands_up)}));
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.donate_activity_loading));
        progressDialog.show();
        // The callback keeps a reference to the dialog so onDonationsLoaded can dismiss it once
        // the query answers.
        BillingManager.Companion.getInstance(this).querySkuDetails(this, list -> onDonationsLoaded(progressDialog, list));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.support_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the billing instance when the activity goes away; other screens call
        // getInstance again when they need it.
        BillingManager.Companion.getInstance(this).release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.support_help) {
            startActivity(new Intent(this, ShowCasePremiumActivity.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    public void viewProFeatures(View view) {
        if (BillingManager.Companion.getInstance(this).getProStatus(this).isPro()) {
            // -2 is Snackbar.LENGTH_INDEFINITE, so the notice stays until dismissed. Its action
            // still opens the premium screen for users who are already pro.
            Snackbar snackbar = Snackbar.make(view, R.string.already_pro, -2);
            snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
            snackbar.setAction(R.string.view_anyway, clicked -> openPremiumActivity(clicked));
            snackbar.show();
            return;
        }
        startActivity(new Intent(this, ShowCasePremiumActivity.class));
    }

    private class DonationAdapter extends ArrayAdapter<SkuInfo> {
        private ArrayList<SkuInfo> items;

        DonationAdapter(Context context, ArrayList<SkuInfo> arrayList) {
            // Passes resource 0 and no items. Row count and row views come from items and the
            // overrides below, not from ArrayAdapter's own list.
            super(context, 0);
            this.items = arrayList;
        }

        private void purchaseItem(int i, View view) {
            try {
                String sku = this.items.get(i).getSku();
                // A null SKU does nothing. Any exception is shown in a short snackbar with its
                // message appended.
                if (sku != null) {
                    BillingManager billing = BillingManager.Companion.getInstance(getContext());
                    DonateActivity activity = DonateActivity.this;
                    // The listener is registered before purchase starts, so it is already in place
                    // when the purchase is consumed.
                    billing.setConsumeListener(() -> activity.startPurchaseFlow());
                    billing.purchase(DonateActivity.this, sku);
                }
            } catch (Exception e) {
                Snackbar.make(DonateActivity.this.findViewById(android.R.id.content), DonateActivity.this.getString(R.string.error_0_unknown_error) + e.getMessage(), 0).show();
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when one is given. Otherwise the row is inflated with no
            // parent.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.donation_item, null);
            }
            String title = DonateActivity.this.donationItems.get(i).title;
            String description = DonateActivity.this.donationItems.get(i).description;
            int iconRes = DonateActivity.this.donationItems.get(i).iconRes;
            TextView titleView = (TextView) view.findViewById(R.id.title_tv);
            TextView descriptionView = (TextView) view.findViewById(R.id.description_tv);
            ImageView imageView = (ImageView) view.findViewById(R.id.icon_iv);
            descriptionView.setText(description);
            imageView.setImageResource(iconRes);
            imageView.setColorFilter(ContextCompat.getColor(DonateActivity.this, R.color.text_color));
            // The title is formatted with the separator_hyphen string from the entry's title and
            // the SKU's price.
            titleView.setText(String.format(DonateActivity.this.getResources().getString(R.string.separator_hyphen), new Object[]{title, this.items.get(i).getPrice()}));
            ArrayList purchasedSkus = BillingManager.Companion.getInstance(DonateActivity.this).getPurchasedSkus(DonateActivity.this);
            // A SKU that is already purchased greys out the row and its texts. The click listener
            // below is still attached.
            if (purchasedSkus != null && purchasedSkus.contains(this.items.get(i).getSku())) {
                view.setEnabled(false);
                titleView.setEnabled(false);
                descriptionView.setEnabled(false);
                imageView.setColorFilter(ContextCompat.getColor(DonateActivity.this, R.color.disabled_text));
            }
            // The lambda captures position i, so a tap buys the SKU shown in that row.
            view.setOnClickListener(clicked -> purchaseItem(i, clicked));
            return view;
        }
    }

    private static class DonationItem {
        int iconRes;
        String title;
        String description;

        DonationItem(String title, String description, int iconRes) {
            this.title = title;
            this.description = description;
            this.iconRes = iconRes;
        }
    }
}
