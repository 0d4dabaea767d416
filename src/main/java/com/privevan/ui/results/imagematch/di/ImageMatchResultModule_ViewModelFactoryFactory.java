/*
 * Supplies an ImageMatchResultViewModel.Factory by fetching an ImageMatchRepository from its
 * provider and passing it to the module's viewModelFactory method. No result is kept here; the
 * image-match component wraps this in DoubleCheck so that one factory is shared.
 */
package com.privevan.ui.results.imagematch.di;

import com.privevan.map.ImageMatchRepository;
import com.privevan.ui.results.imagematch.ImageMatchResultViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageMatchResultModule_ViewModelFactoryFactory implements Factory<ImageMatchResultViewModel.Factory> {
  private final ImageMatchResultModule module;

  private final Provider<ImageMatchRepository> imageMatchRepositoryProvider;

  public ImageMatchResultModule_ViewModelFactoryFactory(ImageMatchResultModule module,
      Provider<ImageMatchRepository> imageMatchRepositoryProvider) {
    this.module = module;
    this.imageMatchRepositoryProvider = imageMatchRepositoryProvider;
  }

  @Override
  public ImageMatchResultViewModel.Factory get() {
    // The repository provider is read once per get(), so an unmemoized provider is queried again
    // on each call.
    return viewModelFactory(module, imageMatchRepositoryProvider.get());
  }

  public static ImageMatchResultModule_ViewModelFactoryFactory create(ImageMatchResultModule module,
      Provider<ImageMatchRepository> imageMatchRepositoryProvider) {
    return new ImageMatchResultModule_ViewModelFactoryFactory(module, imageMatchRepositoryProvider);
  }

  public static ImageMatchResultViewModel.Factory viewModelFactory(ImageMatchResultModule instance,
      ImageMatchRepository imageMatchRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.viewModelFactory(imageMatchRepository));
  }
}
