/*
 * Stand-in for the android.support.core library (no registry serves it): marks a repository.
 */
package android.support.core.di

interface Repository
