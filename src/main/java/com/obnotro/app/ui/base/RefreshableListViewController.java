/*
 * Drives a ListView built from named sections, each pairing a row layout with a controller class
 * and holding either one model or a list of models. Sections are registered in order, then
 * registerCommit attaches the adapter. Rows are the sections laid end to end, so a position is
 * mapped to its section by subtracting the sizes of the sections before it. For each row the
 * adapter inflates or reuses a view, reflectively builds a fresh controller on it, and hands it
 * the model through the section's binder or the controller's bindModel. When the root is an
 * AutoPull2RefreshListView, binding new data closes pull-to-refresh, and listeners can be attached
 * for pull and load-more.
 */
package com.obnotro.app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ralvilia.app.widget.auto.AutoPull2RefreshListView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefreshableListViewController extends BaseController {
    /**
     * Last first-visible position read by isScrollTop; it stays 0 when the root is not a ListView,
     * so isScrollTop then reports true.
     */
    private int mFirstItemIndex;
    protected ListView listView;
    protected ListViewAdapter listAdapter;


    public RefreshableListViewController(Context context, View rootView) {
        super(context, rootView);
        // Only a ListView root gets a list and an adapter; otherwise both stay null, and the
        // register, bind and refresh methods, which use listAdapter directly, cannot be used.
        if (rootView instanceof ListView) {
            listView = (ListView) rootView;
            listAdapter = new ListViewAdapter(this.context);
        }
    }


    public boolean isScrollTop() {
        if (listView != null)
            mFirstItemIndex = listView.getFirstVisiblePosition();
        return mFirstItemIndex == 0;
    }

    /**
     * Call this after every section is registered, because ListView reads getViewTypeCount when
     * the adapter is set and is not told about types added later.
     */
    public void registerCommit() {
        if (listAdapter != null && listView != null) {
            listView.setAdapter(listAdapter);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listView != null)
            listView.setOnItemClickListener(listener);
    }

    /**
     * Sections appear in registration order. Registering a name twice adds a second section, but
     * only the later one is reachable by bindNamedModel. The controller class needs a (Context,
     * View) constructor.
     */
    public void registerViewController(String name, int layoutId, Class<?> controllerClass, boolean single) {
        listAdapter.registerController(name, controllerClass, layoutId, single);
    }

    /**
     * Same as the overload above, except that rows are filled by binder instead of by the
     * controller's own bindModel.
     */
    public <C extends BaseController, M> void registerViewController(String name, int layoutId, Class<?> controllerClass,
                                                                     ControllerModelBinder<C, M> binder, boolean single) {
        listAdapter.registerController(name, controllerClass, binder, layoutId, single);
    }

    /**
     * The name must be registered, or the map lookup returns null and binding throws. For a
     * section registered with single false the model must be a List; it is stored by reference.
     */
    public void bindNamedModel(String name, Object model) {
        listAdapter.bindModel(name, model);
        listAdapter.notifyDataSetChanged();
        // New data ends a pull-to-refresh that is showing.
        if (listView instanceof AutoPull2RefreshListView) {
            ((AutoPull2RefreshListView) listView).onRefreshComplete();
        }
    }

    /**
     * Turns pull-to-refresh on for an AutoPull2RefreshListView, a pull calling the listener; other
     * lists have no pull.
     */
    public void setRefreshListener(final RefreshListener listener) {
        if (listView instanceof AutoPull2RefreshListView) {
            ((AutoPull2RefreshListView) listView).setCanRefresh(true);
            ((AutoPull2RefreshListView) listView).setOnRefreshListener(new AutoPull2RefreshListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    listener.refresh();
                }
            });
        }
    }

    /**
     * Turns load-more on; it asks the listener with the current row count, and a false answer
     * means there is no more to load, so the list stops offering it.
     */
    public void setRequireMoreListener(final RequireMoreListener listener) {
        if (listView instanceof AutoPull2RefreshListView) {
            final AutoPull2RefreshListView list = (AutoPull2RefreshListView) listView;
            list.setCanLoadMore(true);
            list.setOnLoadListener(new AutoPull2RefreshListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The count is the total over all sections; for example, a bound single
                    // section plus a 20-item list gives 21. A true answer leaves load-more enabled
                    // and is not completed here.
                    if (!listener.requireMore(listAdapter.getCount())) {
                        list.onLoadMoreComplete();
                        list.setCanLoadMore(false);
                    }
                }
            });
        }
    }

    public interface RefreshListener {
        void refresh();
    }

    public interface RequireMoreListener {
        /**
         * @return false when nothing more will come
         */
        boolean requireMore(int currentCount);
    }

    public void appendNamedModel(String name, List<Object> list) {
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws every row from the models already bound; a bound list is held by reference, so items
     * added to it show up after this call.
     */
    public void refresh() {

        listAdapter.notifyDataSetChanged();

    }


    /**
     * Adapter over all sections: controllers keeps display order and each section's view type, and
     * controllerMap finds a section by its name.
     */
    private static class ListViewAdapter extends BaseAdapter {
        List<InternalController<?, ?>> controllers = new ArrayList<>();
        Map<String, InternalController<?, ?>> controllerMap = new HashMap<>();
        private Context context;
        private LayoutInflater mInflater;

        public ListViewAdapter(final Context context) {
            this.context = context;
            this.mInflater = LayoutInflater.from(context);
        }

        public void bindModel(String name, Object model) {
            InternalController<?, ?> ctl = controllerMap.get(name);
            ctl.bindModel(model);
        }

        public <C extends BaseController, M> void registerController(String name, Class<?> controllerClass, int layoutId, boolean single) {
            // The current list size becomes the section's index, which getItemViewType returns as
            // its view type, so types run 0, 1, 2 in registration order.
            InternalController ctl = new InternalController(context, controllers.size(), name, controllerClass, layoutId, single);
            controllers.add(ctl);
            controllerMap.put(name, ctl);
        }

        public <C extends BaseController, M> void registerController(String name, Class<?> controllerClass,
                                                                     ControllerModelBinder<C, M> binder, int layoutId, boolean single) {
            InternalController ctl = new InternalController(context, controllers.size(), name, controllerClass, layoutId, single);
            ctl.binder = binder;
            controllers.add(ctl);
            controllerMap.put(name, ctl);
        }


        /**
         * Walks the sections while accumulating start offsets. For example, with a bound single
         * section (size 1) and then a 3-item list: position 2 is outside [0,1), the start moves to
         * 1, and it falls in [1,4), so the list section is returned. Empty sections have an empty
         * range and are never chosen; a position past the end gives null.
         */
        private InternalController<?, ?> findController(int position) {
            InternalController controller = null;
            int startIndexForCurrentController = 0;
            for (InternalController<?, ?> ctl : controllers) {
                int startIndexForNextController = startIndexForCurrentController + ctl.size();
                if (position >= startIndexForCurrentController && position < startIndexForNextController) {
                    controller = ctl;
                    break;
                }
                startIndexForCurrentController = startIndexForNextController;
            }
            return controller;
        }

        /**
         * Uses the same walk as findController but returns the model at the offset inside the
         * section, which for position 2 in that example is index 1. It returns null past the last
         * row.
         */
        private Object findModel(int position) {
            Object model = null;
            int startIndexForCurrentController = 0;
            for (InternalController<?, ?> ctl : controllers) {
                int startIndexForNextController = startIndexForCurrentController + ctl.size();
                if (position >= startIndexForCurrentController && position < startIndexForNextController) {
                    model = ctl.getModel(position - startIndexForCurrentController);
                    break;
                }
                startIndexForCurrentController = startIndexForNextController;
            }
            return model;
        }

        @Override
        public int getCount() {
            int sum = 0;
            for (InternalController<?, ?> ctl : controllers) {
                sum += ctl.size();
            }
            return sum;
        }

        @Override
        public Object getItem(int position) {
            return findModel(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            InternalController<?, ?> ctl = findController(position);
            Object model = findModel(position);
            View view;
            // A fresh view uses the section's layout. A recycled one matches because ListView only
            // recycles views of the same item view type, which here means the same section.
            if (convertView == null) {
                assert ctl != null;
                view = LayoutInflater.from(context).inflate(ctl.layoutResId, parent, false);
            } else {
                //复用convertView
                view = convertView;
            }
            assert ctl != null;
            // Each call builds a new controller on the view and binds the model to it.
            ctl.BindViewModel(view, model);
            return view;
        }

        @Override
        public int getViewTypeCount() {
            // One type per section, and at least 1, since an adapter must report one or more
            // types.
            return controllers == null || controllers.size() == 0 ? 1 : controllers.size();
        }

        @Override
        public int getItemViewType(int position) {
            InternalController<?, ?> ctl = findController(position);
            // Positions outside every section fall back to type 0.
            return ctl == null ? 0 : ctl.startTypeIndex;
        }

    }


    /**
     * When given to a section, this replaces the controller's own bindModel for its rows.
     */
    public static interface ControllerModelBinder<C extends BaseController, M> {
        void bindControllerModel(C controller, M model);
    }

    /**
     * One section: its layout, controller class, optional binder and the model or models it shows;
     * single chooses between singleModel and multipleModelList.
     */
    public static class InternalController<C extends BaseController, M> {
        String name;
        Context context;
        boolean single;
        Class<?> controllerClass;
        ControllerModelBinder<C, M> binder;
        int startTypeIndex;
        int layoutResId;
        Object singleModel;
        List<Object> multipleModelList;

        public InternalController(Context context, int startTypeIndex, String name, Class<?> controllerClass, int layoutResId, boolean single) {
            this.context = context;
            this.controllerClass = controllerClass;
            this.startTypeIndex = startTypeIndex;
            this.name = name;
            this.layoutResId = layoutResId;
            this.single = single;
        }

        /**
         * Same as the full constructor, with single set to true.
         */
        public InternalController(Context context, int startTypeIndex, String name, Class<?> controllerClass, int layoutResId) {
            this.context = context;
            this.controllerClass = controllerClass;
            this.startTypeIndex = startTypeIndex;
            this.name = name;
            this.layoutResId = layoutResId;
            this.single = true;
        }

        /**
         * A single section has 1 row once a model is bound, else 0; a list section has the list's
         * size, or 0 while the list is null.
         */
        public int size() {
            int count = 0;
            if (single)
                count = singleModel != null ? 1 : 0;
            else
                count = multipleModelList != null ? multipleModelList.size() : 0;
            return count;
        }

        /**
         * Returns null for any index beyond the section's rows, including indexes other than 0 for
         * a single section.
         */
        public Object getModel(int index) {
            if (single) {
                if (index == 0)
                    return singleModel;
            } else {
                if (multipleModelList != null
                        && multipleModelList.size() > index)
                    return multipleModelList.get(index);
            }
            return null;
        }

        public void BindViewModel(View view, Object model) {
            try {
                // getDeclaredConstructor finds a (Context, View) constructor of any visibility.
                // Any exception while building or binding is caught, leaving the row showing
                // whatever the view already held.
                Constructor<C> constructor = (Constructor<C>) controllerClass.getDeclaredConstructor(Context.class, View.class);
                C ctl = constructor.newInstance(context, view);
                if (binder != null)
                    binder.bindControllerModel(ctl, (M) model);
                else
                    ctl.bindModel(model);
            } catch (Exception ex) {

            }
        }

        /**
         * A list section casts the object to List, so anything else throws ClassCastException;
         * null clears either kind of section to 0 rows.
         */
        public void bindModel(Object object) {
            if (single) {
                singleModel = object;
            } else {
                multipleModelList = (List<Object>) object;
            }
        }
    }
}
