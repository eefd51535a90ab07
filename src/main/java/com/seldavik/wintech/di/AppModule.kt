/*
 * App-wide Dagger providers, each @Singleton, so the component holds one instance of each for its
 * whole life. They cover preferences, networking pieces, the Room database with its DAOs, and
 * Glide. Networking is only half built here: feature modules such as AuthModule take the Retrofit
 * builder and the client and create their own API service.
 */
package com.seldavik.wintech.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.seldavik.wintech.persistance.AppDatabase
import com.seldavik.wintech.persistance.AuthTokenDao
import com.seldavik.wintech.persistance.AuthUserDao
import com.seldavik.wintech.persistance.StateDao
import com.seldavik.wintech.persistance.settings.SettingsDao
import com.seldavik.wintech.util.PreferenceKeys
import com.seldavik.wintech.util.ServerConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object AppModule {

    /**
     * A private preferences file, so other apps cannot read it.
     */
    @Singleton
    @Provides
    @JvmStatic
    fun provideSharedPreferences(application: Application): SharedPreferences =
        application.getSharedPreferences(PreferenceKeys.APP_PREFERENCES, Context.MODE_PRIVATE)

    /** An editor of the same preferences, so what it writes is read back through them. */
    @Singleton
    @Provides
    @JvmStatic
    fun provideSharedPrefsEditor(sharedPreferences: SharedPreferences): SharedPreferences.Editor =
        sharedPreferences.edit()

    /**
     * No interceptors or timeouts are set, so OkHttp's defaults apply to every module that
     * attaches this client.
     */
    @Singleton
    @Provides
    @JvmStatic
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()

    /**
     * One mutable builder shared by all modules. Calling client() on it, as AuthModule does,
     * changes it for every later build.
     */
    @Singleton
    @Provides
    @JvmStatic
    fun provideRetrofitBuilder(): Retrofit.Builder =
        Retrofit.Builder()
            .baseUrl(ServerConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())

    /**
     * Room opens the file lazily, on the first DAO query, not when this provider runs.
     */
    @Singleton
    @Provides
    @JvmStatic
    fun provideAppDb(application: Application): AppDatabase =
        Room.databaseBuilder(application, AppDatabase::class.java, AppDatabase.DATABASE_NAME).build()

    /**
     * Each DAO comes from the one singleton database, so all of them work on the same file.
     */
    @Singleton
    @Provides
    @JvmStatic
    fun provideAuthTokenDao(db: AppDatabase): AuthTokenDao = db.authTokenDao

    @Singleton
    @Provides
    @JvmStatic
    fun provideAuthUserDao(db: AppDatabase): AuthUserDao = db.authUserDao

    @Singleton
    @Provides
    @JvmStatic
    fun provideStateDao(db: AppDatabase): StateDao = db.stateDao

    @Singleton
    @Provides
    @JvmStatic
    fun provideSettingsDao(db: AppDatabase): SettingsDao = db.settingsDao

    /**
     * Glide bound to the Application, so its requests follow the app's lifecycle and not any
     * single screen's.
     */
    @Singleton
    @Provides
    @JvmStatic
    fun provideGlideInstance(application: Application): RequestManager = Glide.with(application)
}
