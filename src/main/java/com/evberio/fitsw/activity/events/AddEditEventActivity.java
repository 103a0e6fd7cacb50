package com.evberio.fitsw.activity.events;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evberio.fitsw.R;
import com.evberio.fitsw.activity.base.BaseActivity;
import com.evberio.fitsw.databinding.ActivityAddEditEventBinding;
import com.evberio.fitsw.model.User;
import com.evberio.fitsw.model.revamped.UserEvent;
import com.evberio.fitsw.utils.InternetConnectionDetector;
import com.evberio.fitsw.utils.Utils;
import com.evberio.fitsw.viewmodel.events.AddEditEventViewModel;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * The base of the screens that add or edit an event: the event list, its date picker, links, the
 * progress dialog and the reorder signal. A subclass reads its intent in init() and makes its view
 * model in setViewModel(); both run in onCreate, in that order.
 */
public abstract class AddEditEventActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    protected ActivityAddEditEventBinding binding;
    protected AddEditEventViewModel viewModel;
    protected RecyclerView.Adapter<?> adapter;
    protected UserEvent event;
    protected User user;
    protected String addOrEdit, clientId, clientName, dateExtra;
    protected boolean copying, isFavorite;
    protected InternetConnectionDetector internetConnectionDetector;
    protected final PublishSubject<Integer> reorderSubject = PublishSubject.create();
    protected final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddEditEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        internetConnectionDetector = new InternetConnectionDetector(this);
        // The clients screen hides the list (the thumbnail and video screens cover it); the list
        // shows again once the screens opened over it are closed.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                binding.recyclerItems.setVisibility(View.VISIBLE);
        });
        init();
        setViewModel();
    }

    protected abstract void init();

    protected abstract void setViewModel();

    protected abstract void updateUI();

    protected abstract void deleteEvent();

    protected void showProgress() {
        showProgressDialog();
    }

    protected void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Opens the date picker on the event's date, or today when it has none.
     */
    protected void pickDate() {
        Calendar calendar = Calendar.getInstance();
        if (event != null && event.getDate() != null) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(event.getDate()));
            } catch (ParseException ignored) {
                // An unreadable date starts the picker on today.
            }
        }
        DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show(getSupportFragmentManager(), "DatePickerDialog");
    }

    /**
     * Opens a link in the app that handles it; a link without a scheme is taken as https.
     */
    protected void attemptToOpen(String link) {
        if (link == null || link.isEmpty()) return;
        if (!link.startsWith("http://") && !link.startsWith("https://")) link = "https://" + link;
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Utils.showSnackbarShort(context, getString(R.string.something_went_wrong));
        }
    }

    @Override
    protected void onDestroy() {
        disposable.clear();
        super.onDestroy();
    }
}
