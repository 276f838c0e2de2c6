/*
 * Row holder around an ItemBinding: the binding's root, which must be a ConstraintLayout, becomes
 * the item view, and the binding is kept for its child views.
 */
package app.folders;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {

    public final ItemBinding binding;

    public ConstraintViewHolder(ItemBinding itemBinding) {
        super((ConstraintLayout) itemBinding.root);
        this.binding = itemBinding;
    }
}
