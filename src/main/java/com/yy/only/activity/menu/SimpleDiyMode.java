/*
 * A DiyEditor mode in which every element is locked against dragging, scaling, rotating, editing
 * and removal while the mode is active. Only diy-enabled elements can be selected to open their
 * menu. enterSimpleDiy saves each element's five flags into maps and clears them; exitSimpleDiy
 * restores them from those maps, defaulting to true, so the two must be called in that order.
 * Selecting an element picks a menu by its type in createMenuFor. Showing a menu hides the host's
 * bottom bar, and closing it shows the bar again.
 */
package com.yy.only.activity.menu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.only.R;
import com.yy.only.activity.DiyActivity;
import com.yy.only.activity.DiyEditor;
import com.yy.only.diy.DiyElement;
import com.yy.only.diy.ElementManager;
import com.yy.only.diy.ShapedElement;
import com.yy.only.diy.TextElement;
import com.yy.only.diy.element.lock.LockedElement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SimpleDiyMode extends DiyEditor {
    /**
     * Holds the container given to initTips. Its background and touch listener change when the
     * mode is entered and exited.
     */
    private View tipsView;
    private View toolbarView;
    /**
     * Each map is filled by enterSimpleDiy and read by exitSimpleDiy, keyed by the element's view.
     */
    private HashMap<View, Boolean> savedDraggable;
    private HashMap<View, Boolean> savedScalable;
    private HashMap<View, Boolean> savedEditable;
    private HashMap<View, Boolean> savedRotatable;
    private HashMap<View, Boolean> savedRemovable;

    public SimpleDiyMode(DiyActivity activity) {
        super(activity);
    }

    @Override
    protected final int getPanelType() {
        return 0;
    }

    @Override
    protected final void initTips(FrameLayout tipsContainer) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // With the container as parent, inflate attaches the layout and returns the container
        // itself. selectTips is therefore the same view as tipsView, and the touch listener set
        // below is the one exitSimpleDiy removes.
        View selectTips = inflater.inflate(R.layout.simple_diy_select_element_tips, tipsContainer);
        TextView tipsText = (TextView) selectTips.findViewById(R.id.simple_diy_tips_text);

        selectTips.setOnTouchListener(new SimpleDiyTouchListener(this, tipsText));

        tipsView = tipsContainer;
    }

    /**
     * Removes the highlight from every element. It does nothing while the editor has no element
     * manager. The touch listener, setSelected, onPause and exitSimpleDiy all call it.
     */
    final void clearFocus() {
        ElementManager manager = getElementManager();
        if (manager != null) {
            List<DiyElement> elements = manager.getElements();
            Iterator<DiyElement> it = elements.iterator();
            while (it.hasNext()) {
                DiyElement e = it.next();
                e.setFocus(false);
            }
        }
    }

    @Override
    protected final int getMenuContainerId() {
        return R.id.simple_menu_view_container;
    }

    @Override
    public final int getMode() {
        return 0;
    }

    @Override
    public final void enterSimpleDiy() {
        // The superclass runs first; then only the elements present at this moment have their
        // flags saved and cleared.
        super.enterSimpleDiy();

        savedDraggable = new HashMap<View, Boolean>();
        savedScalable = new HashMap<View, Boolean>();
        savedEditable = new HashMap<View, Boolean>();
        savedRotatable = new HashMap<View, Boolean>();
        savedRemovable = new HashMap<View, Boolean>();
        List<DiyElement> allElements = getElementManager().getElements();
        for (DiyElement element : allElements) {
            // Each flag is read before it is cleared so exitSimpleDiy can restore it. The
            // removable flag belongs to the element, while the other four belong to its view.
            savedDraggable.put(element.getElementView(), element.getElementView().isDraggable());
            savedScalable.put(element.getElementView(), element.getElementView().isScalable());
            savedRotatable.put(element.getElementView(), element.getElementView().isRotatable());
            savedEditable.put(element.getElementView(), element.getElementView().isEditable());
            savedRemovable.put(element.getElementView(), Boolean.valueOf(element.isRemovale()));
            element.getElementView().setDraggable(false);
            element.getElementView().setScalable(false);
            element.getElementView().setRotatable(false);
            element.getElementView().setEditable(false);
            element.setRemovable(false);
            // Each element is told it entered the mode only after its flags are locked.
            element.startSimpleDiy();
        }

        toolbarView = host.getToolbar();
        // The tips container turns transparent while in the mode; exitSimpleDiy restores its
        // toolbar background.
        tipsView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void exitSimpleDiy() {
        List<DiyElement> allElements = getElementManager().getElements();
        for (DiyElement element : allElements) {
            // A view that is missing from a map gets null here, which the default below turns into
            // true.
            Boolean draggable = savedDraggable.get(element.getElementView());
            Boolean scalable = savedScalable.get(element.getElementView());
            Boolean rotatable = savedRotatable.get(element.getElementView());
            Boolean editable = savedEditable.get(element.getElementView());
            Boolean removable = savedRemovable.get(element.getElementView());
            // A view with no saved entry, such as one added after entering, gets true for these
            // five flags.
            element.getElementView().setDraggable(draggable != null ? draggable : true);
            element.getElementView().setScalable(scalable != null ? scalable : true);
            element.getElementView().setRotatable(rotatable != null ? rotatable : true);
            element.getElementView().setEditable(editable != null ? editable : true);
            element.setRemovable(removable != null ? removable : true);
            element.finishSimpleDiy();
        }

        savedDraggable.clear();
        savedScalable.clear();
        savedRotatable.clear();
        savedEditable.clear();

        // Highlights are removed and the touch listener detached before the superclass exit runs,
        // so the tips area stops reacting once the mode is left.
        tipsView.setBackgroundResource(R.drawable.diy_toolbar_bg);
        clearFocus();
        tipsView.setOnTouchListener(null);

        super.exitSimpleDiy();
    }

    @Override
    protected final void restoreToolbars() {
        super.restoreToolbars();
        // The top and bottom bars are made visible after the base restore runs.
        host.getTopBar().setVisibility(View.VISIBLE);
        host.getBottomBar().setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean canSelect(DiyElement element) {
        // For example, with a menu open for element A, tapping A returns true and tapping B
        // returns false. With no menu open, any selectable, diy-enabled element qualifies.
        return (element != null && element.isSelectable() && element.isDiyEnabled()) && (menu == null || selectedElement == element);
    }

    @Override
    public final boolean setSelected(DiyElement element) {
        // Selecting null also runs onMenuClosed, which shows the bottom bar again. Selecting an
        // element first clears all highlights.
        if (element == null) {
            onMenuClosed();
        } else {
            clearFocus();
        }
        return super.setSelected(element);
    }

    @Override
    protected final boolean isEnabledOrEmpty(DiyElement element) {
        // Null counts as enabled here, while isNotEnabled treats null as not enabled.
        return element == null ? true : element.isDiyEnabled();
    }

    @Override
    public final void onPause() {
        super.onPause();
        clearFocus();
    }

    @Override
    public final void setTextIndent(TextElement element) {
        element.setIndent("    ");
    }

    @Override
    public final void setLockIndent(LockedElement element) {
        element.setIndent("    ");
    }

    @Override
    protected final void openDefaultMenu() {
        // The default menu is shown without entering edition.
        showMenu(new DefaultMenu(this), false);
    }

    @Override
    public final void onElementSelected(DiyElement element) {
        DiyElement selected = element;
        // A null selection with no open menu reselects the manager's current selection and opens
        // DefaultMenu, but only if that selection is diy-enabled. With a menu open, a null
        // selection deselects instead, which closes the menu.
        if (selected == null) {
            if (menu == null) {
                if (getElementManager().getSelected().isDiyEnabled()) {
                    setSelected(getElementManager().getSelected());
                    openDefaultMenu();
                }
            } else {
                setSelected(null);
            }
        } else {
            // setSelected runs only when the selection changes. A menu for the element's type is
            // shown only when none is open yet.
            if (selectedElement != selected) {
                setSelected(selected);
            }

            if (menu == null) {
                showMenu(createDefaultMenu(), false);
            }
        }
    }

    @Override
    public final void showMenu(EditionMenu menu, boolean enterEdition) {
        super.showMenu(menu, enterEdition);
        // The bottom bar stays hidden while any menu is shown.
        host.getBottomBar().setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onMenuClosed() {
        super.onMenuClosed();
        host.getBottomBar().setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean isNotEnabled(DiyElement element) {
        return element == null || !element.isDiyEnabled();
    }

    @Override
    protected final void onPanelIndex(int index) {

    }

    @Override
    protected final void onReset() {

    }

    @Override
    public final void onElementDeselected(DiyElement element) {
    }

    @Override
    public final void onRestore(Bundle savedInstanceState) {
        super.onRestore(savedInstanceState);
    }

    @Override
    public final void onSave(Bundle outState) {
        super.onSave(outState);
    }

    @Override
    protected final EditionMenu createMenuFor(DiyElement element) {
        // The switch reads the type of selectedElement, while the element argument is only
        // null-checked and cast for case 16. createDefaultMenu passes selectedElement, so there
        // the two are the same element. A null element, or a type with no case, yields null.
        EditionMenu menu = null;
        if (element != null) {
            switch (selectedElement.getElementType()) {
                case 2:
                    menu = new TextMenu(this);
                    break;
                case 16:
                    // For type 16 the shape decides the menu: a gallery shape gets GalleryMenu,
                    // and any other shape gets StickyPhotoMenu.
                    ShapedElement shapedElement = (ShapedElement) element;
                    if (shapedElement.isGalleryShape()) {
                        menu = new GalleryMenu(this);
                    } else {
                        menu = new StickyPhotoMenu(this);
                    }
                    break;
                case 32:
                    menu = new ImageMenu(this);
                    break;
                case 34:
                    menu = new FlowerMenu(this);
                    break;
                case 36:
                    menu = new FontMenu(this);
                    break;
                case 37:
                    menu = new LyricMenu(this);
                    break;
                case 38:
                    menu = new StampMenu(this);
                    break;
                case 128:
                    menu = new ClockMenu(this);
                    break;
                case 129:
                    menu = new DateMenu(this);
                    break;
                case 130:
                    menu = new ColorMenu(this);
                    break;
                case 131:
                    menu = new HollowTextMenu(this);
                    break;
                case 133:
                    menu = new GeneralPluginMenu(this);
                    break;
                case 134:
                    menu = new LolPluginMenu(this);
                    break;
            }
        }
        return menu;
    }

    @Override
    protected final EditionMenu createDefaultMenu() {
        return createMenuFor(selectedElement);
    }

    @Override
    public final boolean closeMenuIfOpen() {
        // Closing goes through setSelected(null), which also calls onMenuClosed. The method
        // returns true only if a menu was open.
        boolean closed = false;
        if (menu != null) {
            setSelected(null);
            closed = true;
        }
        return closed;
    }

}
