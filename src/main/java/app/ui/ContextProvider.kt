package app.ui

interface ContextProvider
