"""KPI training step 3: pick the wave detection algorithm of each series.

Usage: python3 get_wave3_new.pyc <processed_csv_dir> <wave_output_dir>

Writes <wave_output_dir>/waves_experience.csv with the columns
index,file,points,start,end,mean,std,algorithm. The algorithm follows the spread of the series
(coefficient of variation cv = std / |mean|): 0 constant, 1 stable (cv <= 0.1),
2 fluctuating (cv <= 0.5), 3 bursty.
"""
import csv
import os
import statistics
import sys


def read_series(path):
    with open(path, newline="", encoding="utf-8") as f:
        rows = csv.reader(f)
        next(rows, None)
        return [(int(row[0]), float(row[1])) for row in rows if len(row) > 1]


def algorithm(values):
    std = statistics.pstdev(values)
    if std == 0:
        return 0
    mean = statistics.fmean(values)
    cv = std / abs(mean) if mean else float("inf")
    if cv <= 0.1:
        return 1
    if cv <= 0.5:
        return 2
    return 3


def main(processed_dir, wave_dir):
    os.makedirs(wave_dir, exist_ok=True)
    with open(os.path.join(wave_dir, "waves_experience.csv"), "w", newline="", encoding="utf-8") as f:
        out = csv.writer(f)
        out.writerow(["index", "file", "points", "start", "end", "mean", "std", "algorithm"])
        index = 0
        for name in sorted(os.listdir(processed_dir)):
            if not name.endswith(".csv"):
                continue
            series = read_series(os.path.join(processed_dir, name))
            if not series:
                continue
            values = [value for _, value in series]
            out.writerow([index, os.path.join(processed_dir, name), len(series), series[0][0], series[-1][0],
                          statistics.fmean(values), statistics.pstdev(values), algorithm(values)])
            index += 1
    print("wave algorithms chosen for %d series" % index)


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
