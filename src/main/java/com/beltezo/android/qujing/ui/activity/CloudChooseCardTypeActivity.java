/*
 * Shows the card types a user can pick and sends a tap to the matching card screen or opening
 * flow. Each onResume starts a chain of three presenter requests: the card list, then the employee
 * card status, then the wallet state, each started from the previous success callback. The cards
 * field is filled by the first step and changed in place by the other two, and the adapter is
 * rebuilt in the second. A failure in either of the first two steps shows a toast and stops the
 * chain.
 */
package com.beltezo.android.qujing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.model.result.JsonCardListModel;
import com.beltezo.android.qujing.model.result.JsonCardListResult;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonEtCardStatusModel;
import com.beltezo.android.qujing.presenter.CloudChooseCardPresenter;
import com.beltezo.android.qujing.ui.adapter.CardTypeListAdapter;
import com.beltezo.android.qujing.ui.iview.IChooseCardListView;

import java.util.List;

public class CloudChooseCardTypeActivity extends BaseActivity<CloudChooseCardPresenter> implements IChooseCardListView, AdapterView.OnItemClickListener {

    private ListView card_listview;

    /**
     * Card list from the last successful fetch, edited in place by the status callbacks before and
     * after it is handed to the adapter.
     */
    private List<JsonCardListResult.CardsBean> cards;
    private CardTypeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_choose_card_type);

        initView();
        initData();
    }

    private void initView() {

        card_listview = findViewById(R.id.card_listview);
    }

    private void initData() {
        initTitle("电子卡", true);
        // The loading indicator is shown once at creation, while the fetch itself runs from
        // onResume, so later resumes refetch without showing it again.
        showLoading("", true);
        card_listview.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from an opening flow reloads the cards and their
        // statuses.
        presenter.getCardList();
    }

    @Override
    public CloudChooseCardPresenter initPresenter() {
        return new CloudChooseCardPresenter();
    }

    @Override
    public void getCardListSuccess(JsonCardListModel result) {
        hideLoading();
        cards = result.results.getCards();
        // The employee status is requested only after the list is stored, because its callback
        // reads and edits the cards list.
        presenter.getEtCardStatus();

    }

    @Override
    public void getCardListFailed(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void getEtCardStatusSuccess(JsonEtCardStatusModel result) {
        hideLoading();
        // Copies the single employee status onto every card of type 201.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getCardType() == 201) {
                cards.get(i).setStatus(result.results.getStatus());
            }
        }

        // Drop the employee card when not available (-1) and always drop card type 202
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getCardType() == 201) {
                if (result.results.getStatus() == -1) {
                    // Decrementing i after a removal makes the loop check the same index again,
                    // which now holds the next card; e.g. with types [201, 202, 1] and status -1,
                    // both removals happen at index 0 and the type 1 card is kept.
                    cards.remove(i);
                    i--;
                    // The saved employee flag is decided by the last type 201 card seen; with no
                    // type 201 card in the list the flag keeps its earlier value.
                    BusSharePre.setIsEmp(false);
                } else {
                    BusSharePre.setIsEmp(true);
                    cards.get(i).setStatus(result.results.getStatus());
                }
            } else if (cards.get(i).getCardType() == 202) {
                cards.remove(i);
                i--;
            }
        }
        // The adapter is first created here. getMyWalletSuccess calls notifyDataSetChanged on it,
        // which works only because getMyWallet is started after this point.
        adapter = new CardTypeListAdapter(this, cards);
        card_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        presenter.getMyWallet();
    }

    @Override
    public void getEtCardStatusFailed(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void getMyWalletSuccess(JsonCloudMyWalletModel result) {
        // Wallet state only affects cards of type 1: isOpen 1 or 0 becomes the card status, and
        // any other value keeps the status from the list.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getCardType() == 1) {
                if (result.results.getIsOpen() == 1) {
                    cards.get(i).setStatus(1);
                } else if (result.results.getIsOpen() == 0) {
                    cards.get(i).setStatus(0);
                }
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void getMyWalletFailed(String error) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The card is read from the adapter, which may still show the list before a refetch. A
        // status not handled below makes the tap do nothing.
        JsonCardListResult.CardsBean card = (JsonCardListResult.CardsBean) parent.getItemAtPosition(position);
        // For type 201 cards, status 2 only shows a toast, 1 opens the card screen and 0 starts
        // the face opening screen.
        if (card.getCardType() == 201) {
            if (card.getStatus() == 2) {
                showToast("审核中");
            } else if (card.getStatus() == 1) {
                BusSharePre.setCloudCardType(2);
                Intent intent = new Intent(this, CloudCardActivity.class);
                intent.putExtra("cardType", card.getCardType());
                startActivity(intent);
                // RESULT_OK is set before finish so the screen that started this one learns that a
                // card was chosen.
                setResult(RESULT_OK);
                finish();
            } else if (card.getStatus() == 0) {
                startActivity(new Intent(this, FaceOpenActivity.class));
            }
        } else if (card.getCardType() == 1) {
            // Type 1 cards open the same card screen with isCloudCard set and cloud card type 1
            // instead of 2; status 0 sends the user to the opening web page instead.
            if (card.getStatus() == 1) {
                BusSharePre.setCloudCardType(1);
                Intent intent = new Intent(this, CloudCardActivity.class);
                intent.putExtra("cardType", card.getCardType());
                intent.putExtra("isCloudCard", true);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            } else if (card.getStatus() == 0) {
                CloudOpenWebActivity.build(this, "https://h5.transit-app.example/qujing/dist/index.html#/card?", "曲靖电子公交普通卡");
            }
        }
    }
}
