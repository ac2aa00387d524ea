/*
 * Builds and maintains a button background as a RippleDrawable whose content is an InsetDrawable
 * around a two-layer LayerDrawable (layer 0 the surface-stroke drawable, layer 1 the tinted,
 * stroked normal drawable) and whose mask is a separate shaped drawable. The public fields hold
 * the style state, and updateBackground rebuilds the whole tree from them and installs it on the
 * button. updateShapeAppearance and updateTintColor patch the existing layers in place. The
 * getters walk that fixed layer layout, so they return null until updateBackground has run, and
 * updatePadding shifts the button's padding by each inset change.
 */
package materialbutton;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import colors.ThemeColors;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

import ripple.RippleColors;

import shape.ShapeAppearance;
import shape.ShapeAppearanceHolder;
import shape.ShapedDrawable;

import theme.ThemeAttrs;

import tint.DrawableTints;

import view.ViewAnimation;
import view.ViewSupport;

public final class MaterialButtonHelper {
   public final MaterialButton materialButton;
   public ShapeAppearance shapeAppearanceModel;
   public int insetLeft;
   public int insetTop;
   public int insetRight;
   public int insetBottom;
   public int cornerRadius;
   public int strokeWidth;
   public PorterDuff.Mode tintMode;
   public ColorStateList backgroundTint;
   public ColorStateList strokeColor;
   public ColorStateList rippleColor;
   public boolean checked;
   /**
    * Stays null until updateBackground runs, and each rebuild replaces it, so references taken
    * from an older tree go stale.
    */
   public RippleDrawable rippleDrawable;
   public ShapedDrawable maskDrawable;
   /**
    * Applied to the normal layer right after each rebuild, so a change takes effect on the next
    * updateBackground.
    */
   public int rippleAlpha;
   public boolean useMaterialSurface = false;
   /**
    * When true, updatePadding stores the new insets and adjusts padding without rebuilding the
    * background.
    */
   public boolean suppressUpdate = false;
   public boolean insetEnabled = false;
   public boolean visible = true;

   public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearance shapeAppearanceModel) {
      this.materialButton = materialButton;
      this.shapeAppearanceModel = shapeAppearanceModel;
   }

   /**
    * Picks layer 2 when the ripple reports three or more layers, otherwise layer 1. It returns
    * null with no ripple or only one layer, and the cast assumes the chosen layer is a
    * ShapeAppearanceHolder.
    */
   public final ShapeAppearanceHolder getMaskLayer() {
      if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 1) {
         return this.rippleDrawable.getNumberOfLayers() > 2 ? (ShapeAppearanceHolder)this.rippleDrawable.getDrawable(2) : (ShapeAppearanceHolder)this.rippleDrawable.getDrawable(1);
      } else {
         return null;
      }
   }

   /**
    * Unwraps layer 0 to the InsetDrawable and then its LayerDrawable, and takes index 0 for the
    * surface drawable or index 1 for the normal one; this matches the {pressed, normal} order
    * built in updateBackground.
    */
   public final ShapedDrawable getMaterialShapeDrawable(boolean getSurfaceDrawable) {
      if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 0) {
         return (ShapedDrawable)((LayerDrawable)((InsetDrawable)this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!getSurfaceDrawable ? 1 : 0);
      } else {
         return null;
      }
   }

   /**
    * The stored model is what the next updateBackground uses. Each existing layer is then updated
    * in place, and a missing layer is skipped.
    */
   public final void updateShapeAppearance(ShapeAppearance newShapeAppearance) {
      this.shapeAppearanceModel = newShapeAppearance;
      if (this.getMaterialShapeDrawable(false) != null) {
         this.getMaterialShapeDrawable(false).setShapeAppearanceModel(newShapeAppearance);
      }

      if (this.getMaterialShapeDrawable(true) != null) {
         this.getMaterialShapeDrawable(true).setShapeAppearanceModel(newShapeAppearance);
      }

      if (this.getMaskLayer() != null) {
         this.getMaskLayer().setShapeAppearanceModel(newShapeAppearance);
      }

   }

   /**
    * Padding moves by the change in inset: with top padding 12, old inset 6 and new inset 10, the
    * new top padding is 12 + 10 - 6 = 16. Start and end padding are kept.
    */
   public final void updatePadding(int newInsetTop, int newInsetBottom) {
      MaterialButton button = this.materialButton;
      WeakHashMap<View, ViewAnimation> animatorMap = ViewSupport.animatorMap;
      int paddingStart = ViewSupport.PaddingImpl.getPaddingStart(button);
      int currentPaddingTop = this.materialButton.getPaddingTop();
      int paddingEnd = ViewSupport.PaddingImpl.getPaddingEnd(this.materialButton);
      int currentPaddingBottom = this.materialButton.getPaddingBottom();
      int oldInsetTop = this.insetTop;
      int oldInsetBottom = this.insetBottom;
      // The insets must be stored before updateBackground, which reads them into the new
      // InsetDrawable.
      this.insetBottom = newInsetBottom;
      this.insetTop = newInsetTop;
      if (!this.suppressUpdate) {
         this.updateBackground();
      }

      ViewSupport.PaddingImpl.setPaddingRelative(this.materialButton, paddingStart, currentPaddingTop + newInsetTop - oldInsetTop, paddingEnd, currentPaddingBottom + newInsetBottom - oldInsetBottom);
   }

   /**
    * Each call creates three fresh ShapedDrawables from the current shapeAppearanceModel and
    * discards the previous ripple and mask.
    */
   public final void updateBackground() {
      MaterialButton button = this.materialButton;
      ShapedDrawable normalBackgroundDrawable = new ShapedDrawable(this.shapeAppearanceModel);
      normalBackgroundDrawable.applyContext(this.materialButton.getContext());
      DrawableTints.Impl.setTintList(normalBackgroundDrawable, this.backgroundTint);
      PorterDuff.Mode tintMode = this.tintMode;
      // A null tintMode leaves the drawable's own default mode in place.
      if (tintMode != null) {
         DrawableTints.Impl.setTintMode(normalBackgroundDrawable, tintMode);
      }

      float normalStrokeWidth = (float)this.strokeWidth;
      ColorStateList normalStrokeColor = this.strokeColor;
      // The stroke width is written straight into the drawable state, so invalidateSelf is needed
      // for it to redraw.
      normalBackgroundDrawable.drawableState.strokeWidth = normalStrokeWidth;
      normalBackgroundDrawable.invalidateSelf();
      normalBackgroundDrawable.setStrokeColor(normalStrokeColor);
      ShapedDrawable pressedBackgroundDrawable = new ShapedDrawable(this.shapeAppearanceModel);
      // A tint of 0 is a fully transparent fill. This layer shows only its stroke: theme
      // colorSurface when useMaterialSurface is set, otherwise transparent, at the same width as
      // the normal stroke.
      pressedBackgroundDrawable.setTint(0);
      float pressedStrokeWidth = (float)this.strokeWidth;
      int color = this.useMaterialSurface ? ThemeColors.getColor(this.materialButton, ThemeAttrs.colorSurface) : 0;
      pressedBackgroundDrawable.drawableState.strokeWidth = pressedStrokeWidth;
      pressedBackgroundDrawable.invalidateSelf();
      pressedBackgroundDrawable.setStrokeColor(ColorStateList.valueOf(color));
      ShapedDrawable maskDrawable = new ShapedDrawable(this.shapeAppearanceModel);
      this.maskDrawable = maskDrawable;
      // -1 is opaque white, so the mask covers the whole shape.
      DrawableTints.Impl.setTint(maskDrawable, -1);
      ColorStateList rippleColor = this.rippleColor;
      // Layer order matters: the getters index 0 as the surface layer and 1 as the normal layer,
      // and the normal layer draws on top. The insets are read from the fields at this moment.
      this.rippleDrawable = new RippleDrawable(RippleColors.sanitize(rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{pressedBackgroundDrawable, normalBackgroundDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.maskDrawable);
      RippleDrawable rippleDrawable = this.rippleDrawable;
      button.setInternalBackground(rippleDrawable);
      // Read back through the new ripple so the normal layer gets rippleAlpha and the button's
      // current drawable state right away.
      ShapedDrawable normalDrawable = this.getMaterialShapeDrawable(false);
      if (normalDrawable != null) {
         normalDrawable.applyRippleAlpha(this.rippleAlpha);
         normalDrawable.setState(this.materialButton.getDrawableState());
      }

   }

   /**
    * Only stroke widths and stroke colors are re-applied, and only to layers that already exist.
    * With no normal layer, nothing changes, and the surface layer is updated only alongside it.
    */
   public final void updateTintColor() {
      int defaultColor = 0;
      ShapedDrawable normalBackgroundDrawable = this.getMaterialShapeDrawable(false);
      ShapedDrawable pressedDrawable = this.getMaterialShapeDrawable(true);
      if (normalBackgroundDrawable != null) {
         float normalStrokeWidth = (float)this.strokeWidth;
         ColorStateList normalStrokeColor = this.strokeColor;
         normalBackgroundDrawable.drawableState.strokeWidth = normalStrokeWidth;
         normalBackgroundDrawable.invalidateSelf();
         normalBackgroundDrawable.setStrokeColor(normalStrokeColor);
         if (pressedDrawable != null) {
            float pressedStrokeWidth = (float)this.strokeWidth;
            int pressedColor = defaultColor;
            if (this.useMaterialSurface) {
               MaterialButton button = this.materialButton;
               pressedColor = ThemeColors.getColor(button, ThemeAttrs.colorSurface);
            }

            pressedDrawable.drawableState.strokeWidth = pressedStrokeWidth;
            pressedDrawable.invalidateSelf();
            pressedDrawable.setStrokeColor(ColorStateList.valueOf(pressedColor));
         }
      }

   }
}
