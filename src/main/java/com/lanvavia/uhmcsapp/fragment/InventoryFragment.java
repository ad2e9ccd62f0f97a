/*
 * Shows the current shop's products as a paged list that can be narrowed by a typed or scanned
 * keyword and by a category, and opens a product for editing. Every list load goes either through
 * reloadList, which resets to page 1, or through the scroll listener, which advances the page.
 * Both end in loadProducts, which sends page, keyword and selectedCategoryId, asks for 20 rows,
 * and then replaces or appends the adapter's rows. The fields page, totalPage, keyword,
 * selectedCategoryId, isLoadingMore and loadSeq are the paging state those callbacks share and
 * update. Categories are fetched separately into categoryOptions for the picker and into
 * categoryNameById, which turns a product's category ids into the name shown on its row.
 */
package com.lanvavia.uhmcsapp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.lxj.xpopup.XPopup;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.activity.EditInventoryActivity;
import com.lanvavia.uhmcsapp.activity.VerticalScannerActivity;
import com.lanvavia.uhmcsapp.adapter.InventoryAdapter;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.MobileCategory;
import com.lanvavia.uhmcsapp.api.dto.MobileProduct;
import com.lanvavia.uhmcsapp.api.dto.PageData;
import com.lanvavia.uhmcsapp.app.BaseFragment;
import com.lanvavia.uhmcsapp.bean.CategoryListBean.CategoryListModel;
import com.lanvavia.uhmcsapp.bean.InventoryBean;
import com.lanvavia.uhmcsapp.databinding.FragmentInventoryBinding;
import com.lanvavia.uhmcsapp.popupwindow.DeleteShopPopupWindow;
import com.lanvavia.uhmcsapp.view.BottomSingleSelectDialogView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class InventoryFragment extends BaseFragment<FragmentInventoryBinding> {
    private InventoryAdapter inventoryAdapter;
    private ActivityResultLauncher<Intent> editLauncher;
    /**
     * Picker entries: an "All" entry with an empty id first, then one per category from the latest
     * successful answer; the list stays empty until an answer has arrived.
     */
    private final ArrayList<CategoryListModel> categoryOptions = new ArrayList<>();
    /**
     * Maps a category id string to its name; filled together with categoryOptions and read by
     * resolveCategoryName while rows are built.
     */
    private final Map<String, String> categoryNameById = new HashMap<>();
    /**
     * 1-based page of the newest list request; totalPage is recomputed from the server's total and
     * page size on each successful answer.
     */
    private int page = 1;
    private int totalPage = 1;
    private String keyword = "";
    /**
     * 0 while the "All" entry is chosen, otherwise the id of the picked category; sent with every
     * list request.
     */
    private long selectedCategoryId;
    /**
     * Set when scrolling requests the next page and cleared in both callbacks of the newest
     * request, so that repeated scroll events do not advance the page several times for one
     * request.
     */
    private boolean isLoadingMore;
    /** Counts the list requests; an answer to any but the newest one is dropped. */
    private int loadSeq;

    @Override
    protected FragmentInventoryBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentInventoryBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On RESULT_OK with a bean in the "inventoryBean" extra, a success popup is shown. A bean
        // marked as edited then replaces the row at the position it carried, and any other bean
        // reloads the list from page 1.
        editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && isViewActive()) {
                        InventoryBean.DataBeanX.DataBean rb = (InventoryBean.DataBeanX.DataBean)
                                result.getData().getSerializableExtra("inventoryBean");
                        if (rb != null) {
                            new DeleteShopPopupWindow(requireContext(), getString(R.string.succeed), true).show();
                            if (rb.isEdit()) {
                                inventoryAdapter.setData(rb.getPosition(), rb);
                            } else {
                                reloadList();
                            }
                        }
                    }
                });
    }

    @Override
    public void initView() {
        binding.shopName.setText(SessionManager.get().getCurrentShopName());
        binding.categoryBtn.setText(getString(R.string.all));
        inventoryAdapter = new InventoryAdapter(requireContext());
        binding.shopRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.shopRv.setAdapter(inventoryAdapter);
        // Load the next page once the end of the list is reached
        binding.shopRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm == null || isLoadingMore) {
                    return;
                }
                int visible = lm.getChildCount();
                int total = lm.getItemCount();
                int first = lm.findFirstVisibleItemPosition();
                // True once the last loaded row is on screen: with 20 rows loaded, first visible
                // 12 and 8 visible, 12 + 8 >= 20, so page 2 is requested if totalPage is at least
                // 2.
                if (visible + first >= total && page < totalPage) {
                    isLoadingMore = true;
                    page++;
                    loadProducts();
                }
            }
        });
        // Only the keyboard's search action applies the typed keyword; other actions return false
        // so the field handles them itself.
        binding.snEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                applySearch();
                return true;
            }
            return false;
        });
        binding.saomaBtn.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), VerticalScannerActivity.class);
            // Asks the scanner for ZXing's one-dimensional barcode mode; the code comes back in
            // onActivityResult under IntentIntegrator.REQUEST_CODE.
            intent.putExtra("SCAN_MODE", "ONE_D_MODE");
            startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
        });
        binding.categoryBtn.setOnClickListener(v -> showCategoryPicker());
        inventoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            InventoryBean.DataBeanX.DataBean bean = inventoryAdapter.getItem(position);
            // The row's position and edit flag travel with the bean so the edit result can be
            // written back to the same row.
            bean.setPosition(position);
            bean.setEdit(true);
            Intent i = new Intent(requireContext(), EditInventoryActivity.class);
            i.putExtra("inventoryBean", bean);
            editLauncher.launch(i);
        });
    }

    private void showCategoryPicker() {
        // Before the first category answer the picker cannot open: the tap only shows a loading
        // toast and starts a fetch, and the user taps again once it has arrived.
        if (categoryOptions.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.Loading), Toast.LENGTH_SHORT).show();
            loadCategories();
            return;
        }
        new XPopup.Builder(requireContext()).asCustom(new BottomSingleSelectDialogView(requireContext(),
                getString(R.string.product_classification), categoryOptions, data -> {
            CategoryListModel item = (CategoryListModel) data;
            binding.categoryBtn.setText(item.getName());
            String id = item.getId();
            // The "All" entry has an empty id and maps to 0; any other id is parsed as a long.
            selectedCategoryId = TextUtils.isEmpty(id) ? 0 : Long.parseLong(id);
            reloadList();
        })).show();
    }

    private void applySearch() {
        // A null editor text becomes an empty keyword; the trimmed keyword is kept for every later
        // page of this search.
        keyword = binding.snEt.getText() != null ? binding.snEt.getText().toString().trim() : "";
        reloadList();
    }

    private void reloadList() {
        // Resetting to page 1 makes the answer replace the adapter rows instead of appending to
        // them.
        page = 1;
        loadProducts();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && isViewActive()) {
            // The scanned code becomes both the visible search text and the keyword, then the list
            // restarts from page 1; requireNonNull throws if no SCAN_RESULT extra came back.
            String result = Objects.requireNonNull(data.getStringExtra("SCAN_RESULT")).trim();
            binding.snEt.setText(result);
            keyword = result;
            reloadList();
        }
    }

    @Override
    public void initHttp() {
        // The two requests run independently, so products can be mapped before categoryNameById is
        // filled; such rows get an empty category name.
        loadCategories();
        reloadList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, categories are fetched anew and the list restarts
        // at page 1 with the current keyword and category.
        if (!hidden && isViewActive()) {
            loadCategories();
            reloadList();
        }
    }

    private void loadCategories() {
        ApiClient.get().listCategories(SessionManager.get().getCurrentShopId(), new ApiClient.ApiCallback<PageData<MobileCategory>>() {
            @Override
            public void onSuccess(PageData<MobileCategory> data) {
                if (!isViewActive()) {
                    return;
                }
                // Both collections are rebuilt from scratch so categories that are gone disappear
                // from the picker and from name lookup.
                categoryOptions.clear();
                categoryNameById.clear();
                CategoryListModel all = new CategoryListModel();
                all.setId("");
                all.setName(getString(R.string.all));
                categoryOptions.add(all);
                if (data != null && data.list != null) {
                    for (MobileCategory c : data.list) {
                        CategoryListModel m = new CategoryListModel();
                        m.setId(String.valueOf(c.id));
                        m.setName(c.name);
                        categoryOptions.add(m);
                        categoryNameById.put(String.valueOf(c.id), c.name);
                    }
                }
            }

            // A failed category fetch leaves the previous picker entries and names in place.
            @Override
            public void onError(String message) {
            }
        });
    }

    private void loadProducts() {
        if (!isViewActive()) {
            return;
        }
        // A search or a new category overtakes a pending page: its late answer must not land.
        final int seq = ++loadSeq;
        ApiClient.get().listProducts(SessionManager.get().getCurrentShopId(), page, 20, keyword,
                selectedCategoryId, new ApiClient.ApiCallback<PageData<MobileProduct>>() {
                    @Override
                    public void onSuccess(PageData<MobileProduct> data) {
                        if (!isViewActive() || seq != loadSeq) {
                            return;
                        }
                        // Only the newest request clears the flag, so a dropped stale answer
                        // cannot unlock scrolling while a newer request is still pending.
                        isLoadingMore = false;
                        ArrayList<InventoryBean.DataBeanX.DataBean> rows = new ArrayList<>();
                        if (data != null && data.list != null) {
                            // Page count is a ceiling division: a total of 45 with page size 20
                            // gives (45 + 19) / 20 = 3 pages. A non-positive page size falls back
                            // to the 20 that was requested, and without a list totalPage keeps its
                            // previous value.
                            int size = data.pageSize > 0 ? data.pageSize : 20;
                            totalPage = (int) ((data.total + size - 1L) / size);
                            for (MobileProduct p : data.list) {
                                rows.add(toInventoryRow(p));
                            }
                        }
                        // Page 1 replaces all rows, so a new search or category never shows old
                        // rows; later pages are appended.
                        if (page == 1) {
                            inventoryAdapter.setNewData(rows);
                        } else {
                            inventoryAdapter.addData(rows);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // An error from a superseded request changes no paging state.
                        if (seq != loadSeq) {
                            return;
                        }
                        isLoadingMore = false;
                        // The failed page is asked for again on the next scroll.
                        if (page > 1) {
                            // For example, if page 3 fails, page goes back to 2 and the next
                            // scroll to the end asks for 3 again; a failed page 1 stays at 1.
                            page--;
                        }
                        // Paging state is reset before this check, so it stays consistent even
                        // when the popup cannot be shown because the fragment is detached.
                        if (!isAdded()) {
                            return;
                        }
                        new DeleteShopPopupWindow(requireActivity(), message, true).show();
                    }
                });
    }

    private InventoryBean.DataBeanX.DataBean toInventoryRow(MobileProduct p) {
        InventoryBean.DataBeanX.DataBean row = new InventoryBean.DataBeanX.DataBean();
        // The product id is narrowed to int to fit the row type.
        row.setId((int) p.id);
        row.setTitle(p.title);
        // Falls back to goodsSn when sn is null or empty.
        row.setSn(p.sn != null && !p.sn.isEmpty() ? p.sn : p.goodsSn);
        row.setPrice(p.price);
        row.setCost_price(p.costPrice);
        row.setStock(p.stock);
        row.setImage(ApiClient.absoluteUrl(p.image));
        // A missing status is shown as "up".
        row.setStatus(p.status != null ? p.status : "up");
        row.setGgflname(resolveCategoryName(p.categoryIds));
        return row;
    }

    private String resolveCategoryName(String categoryIds) {
        if (TextUtils.isEmpty(categoryIds)) {
            return "";
        }
        // Only the first listed id names the row: "12, 7" looks up "12". An id missing from the
        // map, or an empty id list, gives an empty name.
        String firstId = categoryIds.split(",")[0].trim();
        String name = categoryNameById.get(firstId);
        return name != null ? name : "";
    }
}
