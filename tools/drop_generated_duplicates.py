#!/usr/bin/env python3
"""Room's kapt step generates a DAO or database implementation for every @Dao and @Database; where
the project already holds that class (HomeDao_Impl, LogDao_Impl, LogRoomDatabase_Impl), the
project's own copy is built and the generated one is dropped.

Use: drop_generated_duplicates.py <committed Room sources dir> <kapt generated dir>
"""
import os, sys

sources, generated = sys.argv[1], sys.argv[2]
for root, dirs, files in os.walk(generated):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), generated)
        base = os.path.splitext(rel)[0]
        if any(os.path.exists(os.path.join(sources, base + ext)) for ext in ('.java', '.kt')):
            os.remove(os.path.join(root, f))
            print('[drop_generated_duplicates] built from the project instead:', rel)
